/*
 * ButterKnife action that removes the drawable from each image view it is applied to; neither the
 * index nor the held view holder changes the result.
 */
package com.melritia.calendartracker;

import android.widget.ImageView;

import butterknife.ButterKnife;

class ClearImageAction
  implements ButterKnife.Action<ImageView>
{
  final EventInstanceViewHandler$CardAdapter$HabitViewHolder holder;

  ClearImageAction(EventInstanceViewHandler$CardAdapter$HabitViewHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public void apply(ImageView imageView, int index)
  {
    clearImage(imageView, index);
  }

  public void clearImage(ImageView imageView, int index)
  {
    imageView.setImageDrawable(null);
  }
}
