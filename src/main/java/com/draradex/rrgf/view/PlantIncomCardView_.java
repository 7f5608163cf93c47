/*
 * Inflates the income card's layout into PlantIncomCardView and binds its three TextViews, plus a
 * click on the doubt icon that opens showDialog. The constructor registers the card with its own
 * notifier. onFinishInflate inflates the layout once and fires that notifier, which calls
 * onViewChanged.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorvovel.home.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlantIncomCardView_
  extends PlantIncomCardView
  implements HasViews, OnViewChangedListener
{
  /**
   * Set on first inflation, so a second onFinishInflate call adds no duplicate layout.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public PlantIncomCardView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }
  
  public static PlantIncomCardView build(Context context, AttributeSet attrs)
  {
    PlantIncomCardView_ cardView = new PlantIncomCardView_(context, attrs);
    // A card created in code gets no framework onFinishInflate, so build triggers inflation and
    // binding itself.
    cardView.onFinishInflate();
    return cardView;
  }
  
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      View.inflate(getContext(), R.layout.plant_income_cardview_layout, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  private void init_()
  {
    // Swaps in this card's notifier only for the registration, then restores the prior one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  public void onViewChanged(HasViews views)
  {
    this.tvCurIncome = ((TextView)views.internalFindViewById(R.id.tvCurIncome));
    this.tvReduce = ((TextView)views.internalFindViewById(R.id.tvReduce));
    this.tvIncomeTotal = ((TextView)views.internalFindViewById(R.id.tvIncomeTotal));
    View doubtView = views.internalFindViewById(R.id.ivDoubtIncome);
    // The doubt icon is optional; without it the card has no trigger for the dialog.
    if (doubtView != null) {
      doubtView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlantIncomCardView_.this.showDialog();
        }
      });
    }
  }
}
