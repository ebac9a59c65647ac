/*
 * Shows one booth's logo, name and booth number above a list of its co-exhibitors. start passes
 * the booth as a serializable extra under "boothDataExtra", and onCreate reads it back under the
 * same key, so the two must match. The list is sorted and given an adapter only when the booth has
 * a co-exhibitor group with a list; otherwise it stays empty.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;

import java.util.Collections;
import java.util.List;

public class CoExhibitorActivity extends BaseActivity {
	
	@BindView(R.id.booth_logo_iv)
	ImageView logo;
	@BindView(R.id.company_name_tv)
	TextView companyName;
	@BindView(R.id.booth_number_tv)
	TextView boothNumber;
	@BindView(android.R.id.list)
	ListView coExhibitors;
	
	BoothData booth;
	
	public static void start(Context context, BoothData data) {
		Intent c = new Intent(context, CoExhibitorActivity.class);
		c.putExtra("boothDataExtra", data);
		context.startActivity(c);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the view fields below are used.
		this.setContentLayout(R.layout.co_exhibitor_display);
		
		booth = (BoothData) getIntent().getSerializableExtra("boothDataExtra");
		if (booth.hasLogo()) {
			imageLoader.displayWithListener(logo, booth.getBitmapURL(), new FadeInProgressListener());
			// A click listener is attached only when a logo is shown; without a logo the view is
			// hidden.
			logo.setOnClickListener(new CoExhibitorLogoClickListener(this));
		} else {
			logo.setVisibility(View.GONE);
		}
		
		companyName.setText(booth.getCompanyDisplayName(false));
		// The booth number is shown only when config enables booth display, as in the booth search
		// list.
		if (getConfig().showExBooths()) {
			boothNumber.setText("Booth "+booth.getCompanyBoothNumber());
		} else {
			boothNumber.setVisibility(View.GONE);
		}
		
		CoExhibitorGroup currentGroup = booth.getCoExhibitors();
		if (currentGroup != null && currentGroup.getCoExhibitorList() != null) {
			List d = currentGroup.getCoExhibitorList();
			// Sorts the booth's own co-exhibitor list in place by its elements' natural order, so
			// those elements must be Comparable.
			Collections.sort(d);
			CoExhibitorAdapter adapter = new CoExhibitorAdapter(this, d, imageLoader);
			coExhibitors.setAdapter(adapter);
			coExhibitors.setOnItemClickListener(new CoExhibitorItemClickListener(this, adapter));
		}
	}
	
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
    }
	
}
