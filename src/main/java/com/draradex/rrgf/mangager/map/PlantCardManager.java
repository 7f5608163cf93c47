/*
 * Builds and refreshes the vertical stack of overview cards for a plant. managePlantCard reads the
 * installation type from the overview bean. If the type matches the one already shown, it only
 * refreshes data. Otherwise it clears the container and the seven slots, fills the slots the type
 * needs, adds the non-null cards in slot order with the shared layout params, and then refreshes
 * them. onAfterView must run first, because it creates the layout params used when cards are
 * added.
 */
package com.draradex.rrgf.mangager.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.view.PlantBatteryCard;
import com.draradex.rrgf.view.PlantBatteryCard_;
import com.draradex.rrgf.view.PlantConsumeEnergyCard;
import com.draradex.rrgf.view.PlantConsumeEnergyCard_;
import com.draradex.rrgf.view.PlantEnergyFlowCard;
import com.draradex.rrgf.view.PlantEnergyFlowCard_;
import com.draradex.rrgf.view.PlantIncomCardView;
import com.draradex.rrgf.view.PlantIncomCardView_;
import com.draradex.rrgf.view.PlantProductionCard;
import com.draradex.rrgf.view.PlantProductionCard_;
import com.draradex.rrgf.view.PowerGridCard;
import com.draradex.rrgf.view.PowerGridCard_;
import com.draradex.rrgf.view.SelfConsumePercentCard;
import com.draradex.rrgf.view.SelfConsumePercentCard_;

public class PlantCardManager {

	/**
	 * Host activity, used as the Context for building every card and for the dp-to-pixel
	 * conversion, so it must be set before onAfterView or managePlantCard runs.
	 */
	StationMainActivity mPActivity;

	/**
	 * Card slots by display position: 0 energy flow, 1 production, 2 consumption, 3 grid, 4
	 * battery, 5 self-consumption percent, 6 income; a null slot is a card not shown for the
	 * current installation type.
	 */
	private View[] mPlantCards = new View[7];

	/**
	 * One layout params instance shared by every card added to the container; it is built in
	 * onAfterView.
	 */
	private LinearLayout.LayoutParams mLayoutParams;

	/**
	 * Installation type the current card set was built for; it is null until the first
	 * managePlantCard call, which forces a full build.
	 */
	private Type.InstallationType installationType;

	void onAfterView() {
		// Full width with height wrapping the card, plus only a top margin of 11 dp converted to
		// pixels, so even the first card is spaced from the top of the container.
		mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int SPACE_BETWEEN_CARDS=11;
		mLayoutParams.setMargins(0,
				SizeUtils.dip2px(mPActivity, SPACE_BETWEEN_CARDS), 0, 0);
	}

	/**
	 * Rebuilds the card views only when the installation type changes and just pushes new data
	 * otherwise, so repeated refreshes of the same plant reuse the existing cards.
	 */
	public void managePlantCard(ViewGroup mCardLayoutList, GetPlantOverviewRetBean plantOverViewBean) {

		Type.InstallationType it = StationUtil.parseInstallation(plantOverViewBean.getInstallation());
		// Same type as the cards already on screen: the existing views are kept and only their
		// data is updated.
		if (installationType != null && it == installationType) {
			updateCard(plantOverViewBean);
			return;
		}

		installationType = it;
		// Old views are removed and every slot is cleared before building, so no card from the
		// previous type survives a type change.
		mCardLayoutList.removeAllViews();

		for (int i = 0; i < mPlantCards.length; i++) {
			mPlantCards[i] = null;
		}

		// Add production
		if (mPlantCards[1] == null) {
			// Production is built for every installation type, before the switch picks the rest.
			PlantProductionCard plantProdutctionCard = PlantProductionCard_
					.build(mPActivity, null);
			mPlantCards[1] = plantProdutctionCard;
		}

		// Example: REMAIN_IN fills slots 0, 1, 2, 3, 5 and 6, shown as flow, production,
		// consumption, grid, self-consumption and income; ALL_IN_GROUND and ALL_IN_DISTRIBUTED
		// show only production then income; STORAGE fills slots 0 to 5 with no income card.
		switch (installationType) {
		case NO_IN:

			// Add currentFlow
			if (mPlantCards[0] == null) {
				PlantEnergyFlowCard currentFlowCard = PlantEnergyFlowCard_
						.build(mPActivity, null);
				mPlantCards[0] = currentFlowCard;
			}

			// Add consume
			if (mPlantCards[2] == null) {
				PlantConsumeEnergyCard consumeFlowCard = PlantConsumeEnergyCard_
						.build(mPActivity, null);
				mPlantCards[2] = consumeFlowCard;
			}

			// Add battery
			if (mPlantCards[4] == null) {
				PlantBatteryCard batteryFlowCard = PlantBatteryCard_.build(
						mPActivity, null);
				mPlantCards[4] = batteryFlowCard;
			}

			// Add income
			if (mPlantCards[6] == null) {
				PlantIncomCardView incomeCard = PlantIncomCardView_.build(
						mPActivity, null);
				mPlantCards[6] = incomeCard;
			}

			break;
		case REMAIN_IN:

			// Add currentFlow
			if (mPlantCards[0] == null) {
				PlantEnergyFlowCard currentFlowCard = PlantEnergyFlowCard_
						.build(mPActivity, null);
				mPlantCards[0] = currentFlowCard;
			}

			// Add consume
			if (mPlantCards[2] == null) {
				PlantConsumeEnergyCard consumeFlowCard = PlantConsumeEnergyCard_
						.build(mPActivity, null);
				mPlantCards[2] = consumeFlowCard;
			}

			// Add Grid
			if (mPlantCards[3] == null) {
				PowerGridCard gridCard = PowerGridCard_
						.build(mPActivity, null);
				mPlantCards[3] = gridCard;
			}

			// Add SelfConsumePercent
			if (mPlantCards[5] == null) {
				SelfConsumePercentCard selfConsumeCard = SelfConsumePercentCard_
						.build(mPActivity, null);
				mPlantCards[5] = selfConsumeCard;
			}

			// Add income
			if (mPlantCards[6] == null) {
				PlantIncomCardView incomeCard = PlantIncomCardView_.build(
						mPActivity, null);
				mPlantCards[6] = incomeCard;
			}

			break;

		case ALL_IN_GROUND:

			// Add income
			if (mPlantCards[6] == null) {
				PlantIncomCardView incomeCard = PlantIncomCardView_.build(
						mPActivity, null);
				mPlantCards[6] = incomeCard;
			}

			break;

		case ALL_IN_DISTRIBUTED:

			// Add income
			if (mPlantCards[6] == null) {
				PlantIncomCardView incomeCard = PlantIncomCardView_.build(
						mPActivity, null);
				mPlantCards[6] = incomeCard;
			}
			break;

			
		case STORAGE:

			// Add currentFlow
			if (mPlantCards[0] == null) {
				PlantEnergyFlowCard currentFlowCard = PlantEnergyFlowCard_
						.build(mPActivity, null);
				mPlantCards[0] = currentFlowCard;
			}

			// Add consume
			if (mPlantCards[2] == null) {
				PlantConsumeEnergyCard consumeFlowCard = PlantConsumeEnergyCard_
						.build(mPActivity, null);
				mPlantCards[2] = consumeFlowCard;
			}

			// Add Grid
			if (mPlantCards[3] == null) {
				PowerGridCard gridCard = PowerGridCard_
						.build(mPActivity, null);
				mPlantCards[3] = gridCard;
			}

			// Add battery
			if (mPlantCards[4] == null) {
				PlantBatteryCard batteryCard = PlantBatteryCard_
						.build(mPActivity, null);
				mPlantCards[4] = batteryCard;
			}
			
			// Add SelfConsumePercent
			if (mPlantCards[5] == null) {
				SelfConsumePercentCard selfConsumeCard = SelfConsumePercentCard_
						.build(mPActivity, null);
				mPlantCards[5] = selfConsumeCard;
			}

			break;
		}

		// On-screen order follows slot index rather than build order, and null slots are skipped.
		for (View card : mPlantCards) {
			if (card != null) {
				mCardLayoutList.addView(card, mLayoutParams);
			}
		}
		// Newly attached cards hold no data yet, so they are filled with the same bean right away.
		updateCard(plantOverViewBean);
	}

	/**
	 * Pushes the bean to each card in the slots; the instanceof checks also skip null slots, so
	 * before the first build nothing happens.
	 */
	public void updateCard(GetPlantOverviewRetBean plantOverViewBean) {
		for (View card : mPlantCards) {
			if (card instanceof PlantEnergyFlowCard) {
				((PlantEnergyFlowCard) card).updateDate(plantOverViewBean);
			}

			if (card instanceof PowerGridCard) {
				((PowerGridCard) card).updateDate(plantOverViewBean);
			}

			if (card instanceof PlantConsumeEnergyCard) {
				((PlantConsumeEnergyCard) card).updateDate(plantOverViewBean);
			}

			if (card instanceof PlantProductionCard) {
				((PlantProductionCard) card).updateDate(plantOverViewBean);
			}

			if (card instanceof PlantBatteryCard) {
				((PlantBatteryCard) card).updateDate(plantOverViewBean);
			}

			if (card instanceof SelfConsumePercentCard) {
				((SelfConsumePercentCard) card).updateDate(plantOverViewBean);
			}

			if (card instanceof PlantIncomCardView) {
				
				// The income card is refreshed through updateUI rather than updateDate, and not at
				// all while the type is STORAGE.
				if(installationType != Type.InstallationType.STORAGE){
					
					((PlantIncomCardView) card).updateUI(plantOverViewBean);
				}
				
			}
		}
	}

	
}
