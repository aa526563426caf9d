/*
 * Grid adapter that shows a list of drawable resource ids as square tinted icons and tracks one
 * selected id. Each cell carries its resource id as its tag. A click copies that tag into
 * selectedIcon and redraws the grid, so only cells with a matching id get the selected background.
 * setTintColor likewise redraws with a new tint, and getSelectedIcon reports the current choice to
 * the caller.
 */
package com.melritia.calendartracker;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

class IconGridAdapter extends BaseAdapter implements View.OnClickListener {

    private int tintColor;
    /**
     * Raw list whose elements getView casts to Integer drawable resource ids, so any other element
     * type fails there.
     */
    private final List items;
    private int selectedIcon;
    private int selectedBackground;
    private int normalBackground;
    private final int imageSize;

    public IconGridAdapter(Activity activity, List icons, int tintColor, String initialIcon) {
        this.tintColor = tintColor;
        items = icons;
        // The initial icon arrives as a resource name; getIdentifier returns 0 when no drawable
        // has that name, and then no cell starts selected.
        selectedIcon = activity.getResources().getIdentifier(initialIcon, "drawable", CalendarApp.getAppContext().getPackageName());
        selectedBackground = CalendarUtils.resolveThemeAttribute(activity, R.attr.iconSelectionSelectedBackground);
        normalBackground = CalendarUtils.resolveThemeAttribute(activity, R.attr.iconSelectionNormalBackground);
        // getDimension returns pixels as a float, and the cast truncates, so 96.7 becomes 96.
        imageSize = (int) activity.getResources().getDimension(R.dimen.image_selection_image_size);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView result;

        // The click listener is attached only to newly created views, because recycled views
        // already carry it; their tag, image and background are rebound below.
        if (convertView == null) {
            result = new ImageView(parent.getContext());
            AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(imageSize, imageSize);
            result.setLayoutParams(layoutParam);
            // These padding values are raw pixels, not density-scaled units.
            result.setPadding(8, 8, 8, 8);
            result.setOnClickListener(this);
        } else {
            result = (ImageView) convertView;
        }

        final Integer iconResource = (Integer) items.get(position);
        Drawable icon = android.support.v4.content.ContextCompat.getDrawable(CalendarApp.getAppContext(), iconResource);

        // mutate gives this drawable its own state, so tinting it does not tint other drawables
        // loaded from the same resource.
        Drawable tinted = android.support.v4.graphics.drawable.DrawableCompat.wrap(icon.mutate());
        android.support.v4.graphics.drawable.DrawableCompat.setTint(tinted, tintColor);
        result.setTag(iconResource);
        result.setImageDrawable(tinted);
        // iconResource is unboxed here, so the ids are compared by value.
        if (selectedIcon == iconResource) {
            result.setBackgroundColor(selectedBackground);
        } else {
            result.setBackgroundColor(normalBackground);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // The tag set in getView is the Integer resource id, unboxed into selectedIcon.
        selectedIcon = (int) v.getTag();
        notifyDataSetChanged();
    }

    public void setTintColor(int color) {
        tintColor = color;
        notifyDataSetChanged();
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }
}
