// Stand-in for ChipCloud's ChipListener (eu.fiskur.chipcloud, not served): told when a chip is
// selected or deselected, by index.
package eu.fiskur.chipcloud;

public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}
