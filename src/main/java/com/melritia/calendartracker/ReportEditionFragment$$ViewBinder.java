/*
 * Connects ReportEditionFragment to its inflated layout: bind looks up each required view by id,
 * casts it to the field's type and stores it on the fragment. For the name field, the three range
 * radio buttons and the normalize switch, bind also attaches listeners that forward events to the
 * fragment's handler methods. unbind only clears the stored references and is meant to follow bind
 * for the same target; the listeners attached in bind stay on the views.
 */
package com.melritia.calendartracker;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ReportEditionFragment$$ViewBinder<T extends ReportEditionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is missing from source, and the quoted description
   * names the field and method in the error message, so a layout that lacks one of these ids fails
   * here rather than later with a null field. target is final because the anonymous listeners
   * capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_name, "field 'mReportName' and method 'onNameChanged'");
    target.mReportName = finder.castView(view, R.id.report_name, "field 'mReportName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.data_selection_range_all_radio, "field 'mAllButton' and method 'onAllChecked'");
    target.mAllButton = finder.castView(view, R.id.data_selection_range_all_radio, "field 'mAllButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // p1 is the new checked state. It is forwarded for both checking and unchecking, and the
        // fragment's range handlers act only when it is true.
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onAllChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.data_selection_range_fixed_radio, "field 'mFixedButton' and method 'onFixedChecked'");
    target.mFixedButton = finder.castView(view, R.id.data_selection_range_fixed_radio, "field 'mFixedButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onFixedChecked(p1);
        }
      });
    // The two date fields and the two time-ago inputs get no listener here; they are only stored.
    view = finder.findRequiredView(source, R.id.data_selection_range_from, "field 'mStartDateValue'");
    target.mStartDateValue = finder.castView(view, R.id.data_selection_range_from, "field 'mStartDateValue'");
    view = finder.findRequiredView(source, R.id.data_selection_range_to, "field 'mEndDateValue'");
    target.mEndDateValue = finder.castView(view, R.id.data_selection_range_to, "field 'mEndDateValue'");
    view = finder.findRequiredView(source, R.id.data_selection_range_ago_radio, "field 'mAgoButton' and method 'onAgoChecked'");
    target.mAgoButton = finder.castView(view, R.id.data_selection_range_ago_radio, "field 'mAgoButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onAgoChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.data_selection_range_value, "field 'mTimeAgo'");
    target.mTimeAgo = finder.castView(view, R.id.data_selection_range_value, "field 'mTimeAgo'");
    view = finder.findRequiredView(source, R.id.data_selection_range_value_unit, "field 'mRangeUnit'");
    target.mRangeUnit = finder.castView(view, R.id.data_selection_range_value_unit, "field 'mRangeUnit'");
    view = finder.findRequiredView(source, R.id.report_edition_grouping, "field 'mGroupBy'");
    target.mGroupBy = finder.castView(view, R.id.report_edition_grouping, "field 'mGroupBy'");
    view = finder.findRequiredView(source, R.id.report_item_rv, "field 'mReportItemRV'");
    target.mReportItemRV = finder.castView(view, R.id.report_item_rv, "field 'mReportItemRV'");
    view = finder.findRequiredView(source, R.id.normalize, "field 'mNormalizeChart' and method 'onNormalizeChanged'");
    target.mNormalizeChart = finder.castView(view, R.id.normalize, "field 'mNormalizeChart'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onNormalizeChanged(p1);
        }
      });
    // These lists reuse ids bound above, so each of the four views is reachable both through its
    // own field and through a list. The fragment passes these lists to ButterKnife.apply to enable
    // or disable a whole group at once.
    target.mFixedFields = ButterKnife.Finder.listOf(
        finder.findRequiredView(source, R.id.data_selection_range_from, "field 'mFixedFields'"), 
        finder.findRequiredView(source, R.id.data_selection_range_to, "field 'mFixedFields'")
    );
    target.mRangeFields = ButterKnife.Finder.listOf(
        finder.findRequiredView(source, R.id.data_selection_range_value, "field 'mRangeFields'"), 
        finder.findRequiredView(source, R.id.data_selection_range_value_unit, "field 'mRangeFields'")
    );
  }

  /**
   * Clears every reference set in bind, the two lists included, so the target no longer holds the
   * views; the listeners attached to those views are not removed.
   */
  @Override public void unbind(T target) {
    target.mReportName = null;
    target.mAllButton = null;
    target.mFixedButton = null;
    target.mStartDateValue = null;
    target.mEndDateValue = null;
    target.mAgoButton = null;
    target.mTimeAgo = null;
    target.mRangeUnit = null;
    target.mGroupBy = null;
    target.mReportItemRV = null;
    target.mNormalizeChart = null;
    target.mFixedFields = null;
    target.mRangeFields = null;
  }
}
