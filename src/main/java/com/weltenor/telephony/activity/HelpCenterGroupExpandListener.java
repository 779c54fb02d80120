/*
 * Makes the help list behave as an accordion: expanding group 1 of three collapses groups 0 and 2
 * and leaves group 1 open.
 */
package com.weltenor.telephony.activity;

import android.widget.ExpandableListView;

class HelpCenterGroupExpandListener implements ExpandableListView.OnGroupExpandListener{

	final IT_HelpCenter helpCenter;
	
	HelpCenterGroupExpandListener(IT_HelpCenter helpCenter){
		this.helpCenter = helpCenter;
	}
	
	@Override
	public void onGroupExpand(int groupPos) {
		for(int i = 0; i < helpCenter.groups.size(); i++){
			if(groupPos != i){
				helpCenter.helpList.collapseGroup(i);
			}
		}
	}

}
