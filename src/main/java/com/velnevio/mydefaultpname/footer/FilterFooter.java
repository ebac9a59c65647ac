package com.velnevio.mydefaultpname.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.Iterator;
import java.util.Map;

public final class FilterFooter {

	private final String selectedValue;

	private Context context;
	private int style;
	private ViewGroup footerView;
	private ViewGroup container;
	private View anchorView;
	private int primaryColor;
	private int secondaryColor;
	
	private Map<String, String> options;
	private int groupLayoutRes;
	private int buttonLayoutRes;
	private RadioGroup.OnCheckedChangeListener listener;
	private int lines;
	
	private FilterFooter(Builder builder) {
		this.context = builder.context;
		this.primaryColor = builder.primaryColor;
		this.secondaryColor = builder.secondaryColor;
		this.style = builder.style;
		this.groupLayoutRes = builder.groupLayoutRes;
		this.buttonLayoutRes = builder.buttonLayoutRes;
		this.container = builder.container;
		this.anchorView = builder.anchorView;
		this.options = builder.options;
		this.listener = builder.listener;
		this.selectedValue = builder.selectedValue;
		this.lines = builder.lines;
	}
	
	public void setVisibility(int visibility) {
		footerView.setVisibility(visibility);
	}
	
	
	/**
     * Inflates the footer, adds it to the bottom of the container and
     * fills it with buttons.
     */
    public void show() {
    	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root's own layout params are dropped; the params built
		// below take their place when it is added to the container.
		footerView = (ViewGroup) inflater.inflate(groupLayoutRes, null);
		RadioGroup group = (RadioGroup) footerView.findViewById(R.id.footer_filter_group);
		
		// Full width, own height, pinned to the bottom of the container. The cast means the
		// container is expected to be a RelativeLayout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		container.addView(footerView, params);
		
		// The anchor must already sit in the container with RelativeLayout params, or the cast
		// fails. ABOVE uses the footer's id, so the group layout's root needs an id for the rule
		// to place anything.
		if (anchorView != null) {
			RelativeLayout.LayoutParams anchorParams = (RelativeLayout.LayoutParams) anchorView.getLayoutParams();
			anchorParams.addRule(RelativeLayout.ABOVE, footerView.getId());
			anchorView.setLayoutParams(anchorParams);
		}
		
		// Runs after the footer is attached, so the buttons are built inside a footer that is
		// already in the view tree.
		populate(footerView, group);
		
    }

    
    /**
	 * The Builder class creates new instances of the FilterFooter.
	 * <p>Initialization example:
	 * This example would create a new filter footer and show it with the "ALL" option selected
	 * <pre>
	 * Map<String, String> footerOptions = ...
	 * FilterFooter footer = new FilterFooter.Builder(context)
	 * 		.setOptions(footerOptions)
	 * 		.setStyle(2)
	 * 		.setSelectedValue("All")
	 * 		.setAnchor(rootView)
	 * 		.setContainer(rootLayout)
	 * 		.setPrimaryColor("#82BC00")
	 * 		.setOnCheckedChangeListener(myOnCheckedChangeListener)
	 * 		.build();
	 * footer.show();
	 * </pre>
	 * 
	 *
	 */
	public static final class Builder {
		private Context context;
		private int style;
		private View anchorView;
		private ViewGroup container;
		private int primaryColor;
		private int secondaryColor;
		
		private Map<String, String> options;
		private int groupLayoutRes = R.layout.filter_footer_group;
		private int buttonLayoutRes = R.layout.filter_footer_radio_button;
		private RadioGroup.OnCheckedChangeListener listener;
		private String selectedValue = null;
		private int lines = 1;
		
		/**
		 * Constructor that takes in the current application context.
		 * 
		 * @param context an application Context
		 */
		public Builder(Context context) {
			this.context = context;
			primaryColor = context.getResources().getColor(R.color.ios_actionbar_button);
			secondaryColor = context.getResources().getColor(R.color.actionbar_background);
		}
		
        /**
         * Sets the primary color - defines accent color
         * 
         * @param primaryColorString a color string; invalid values are ignored
         */
        public Builder setPrimaryColor(String primaryColorString) {
        	if (TextChecks.isNotEmptyText(primaryColorString)) {
        		try {
        			primaryColor = Color.parseColor(primaryColorString);
        		} catch (IllegalArgumentException ignore) { }
        	}
        	return this;
        }
        
        
        /**
         * Sets the secondary color - defines fill color
         * 
         * @param secondaryColorString a color string; invalid values are ignored
         */
        public Builder setSecondaryColor(String secondaryColorString) {
        	if (TextChecks.isNotEmptyText(secondaryColorString)) {
        		try {
        			secondaryColor = Color.parseColor(secondaryColorString);
        		} catch (IllegalArgumentException ignore) { }
        	}
        	return this;
        }
        
        /**
         * Sets the style for the FilterFooter.
         * Styles of 2 or above draw the themed footer; lower values leave it unstyled.
		 * @param style integer to identify the desired style
		 */
        public Builder setStyle(int style) {
        	this.style = style;
        	return this;
        }
        
        
        /**
         * Sets a custom layout for the footer group. If this is not called, the 
         * builder will use the default layout file
         * 
         * @param groupLayoutRes the resource id for the layout file
         */
        public Builder setGroupLayout(int groupLayoutRes) {
        	this.groupLayoutRes = groupLayoutRes;
        	return this;
        }
        
        
        /**
         * Sets the layout for the buttons in the footer group. If this is not 
         * called, the builder will use an internal default
         * 
         * @param buttonLayoutRes an identifier for the layout file
         */
        public Builder setButtonLayout(int buttonLayoutRes) {
        	this.buttonLayoutRes = buttonLayoutRes;
        	return this;
        }
        
        
        /**
         * Sets the requested container to hold the footer.
         * 
         * @param container the view to embed the footer within
         */
        public Builder setContainer(ViewGroup container) {
        	this.container = container;
        	return this;
        }
        
        
        /**
         * Sets an optional anchor view that will be attached to the footer.
         * If none is set, no view is repositioned.
         * 
         * If an anchor is selected it should be added to the content view group
         * before showing the footer.
         * 
         * @param anchorView the view to place above the footer
         */
        public Builder setAnchor(View anchorView) {
        	this.anchorView = anchorView;
        	return this;
        }
        
        
        /**
         * Sets the information for the footer filters
         * @param options the map containing <technical value, readable value> entries
         */
        public Builder setOptions(Map<String, String> options) {
        	this.options = options;
        	return this;
        }
        
        
        /**
         * Sets the listener to call when a button is tapped. If this isn't set, 
         * the footer will not perform any actions when tapped.
         * 
         * @param listener the listener for the radio group.
         */
        public Builder setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        	this.listener = listener;
        	return this;
        }
		
		/**
		 * Returns a new instance of FilterFooter initialized with the 
		 * chosen configuration options.
		 * 
		 * @return a FilterFooter
		 */
		public FilterFooter build() {
			return new FilterFooter(this);
		}
		
		
		/**
         * Indicates that the given value is the one that should be initially selected.
         * 
         * If a null value is passed, the default selected button is the first item in
         * the provided options list.
         * 
         * @param value the desired value to be selected
         */
        public Builder setSelectedValue(String value) {
        	this.selectedValue = value;
        	return this;
        }


		/**
		 * Sets how many text lines each button shows. The default is 1.
		 */
		public Builder setLines(int lines) {
			this.lines = lines;
			return this;
		}
	}


	/**
     * Styles the footer and fills the radio group with one button per option.
     * 
     */
    public void populate(ViewGroup footerView, RadioGroup radioGroup) {
    	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
    	// Style 2 and above gets the themed drawables and colours. Every lower value, 0 included,
    	// leaves the footer unstyled.
    	boolean includeTheme = style >= 2;
    	
    	FooterStyle footerStyle = null;
    	if (includeTheme) {
    		footerStyle = new ThemedFooterStyle(context, primaryColor, secondaryColor);
    	} else {
    		footerStyle = new NoFooterStyle();
    	}
    	
    	footerStyle.paintFooter(footerView);
    	
    	boolean isFirst = true;
    	
    	// Clears buttons from an earlier call, so calling populate again rebuilds the group and
    	// does not add a second set.
    	radioGroup.removeAllViews();
    	
    	// Remove listener so that recycling items doesn't accidentally call it
    	radioGroup.setOnCheckedChangeListener(null);
    	
    	// Buttons follow the map's iteration order, so an unordered map gives an unpredictable
    	// button order.
    	for(Iterator<Map.Entry<String, String>> it = options.entrySet().iterator(); it.hasNext(); ) {
    		Map.Entry<String, String> entry = it.next();
    		// An empty key stops the whole fill, not just that entry. Later options get no button,
    		// and the listener set at the end is never attached.
    		if(entry.getKey().isEmpty()){
    			return;
    		}
    		
    		RadioButton button = (RadioButton)inflater.inflate(buttonLayoutRes, radioGroup, false);
    		button.setText(entry.getValue());
    		button.setLines(this.lines);
    		
    		// Base width from the dimen resource. Labels under 4 characters get 0.67 of it and
    		// labels over 10 get 1.45; for a 100px base, "All" gets 67px and "Presentations" gets
    		// 145px.
    		float width = context.getResources().getDimension(R.dimen.footer_txt_width);
    		if (entry.getValue().length() < 4) {
    			width = (float) (width * .67);
    		} else if(entry.getValue().length() > 10) {
    			width = (float) (width * 1.45);
    		}
    		
    		button.setWidth((int)width);

    		// The tag is used to identify the chosen item
    		button.setTag(entry.getKey());
    		
    		radioGroup.addView(button);
    		// The first button gets the start style whatever follows. In a one-option map it is
    		// never styled as last, and it is checked only when no selected value was given.
    		if (isFirst) {
    			footerStyle.styleFirst(button);
    			if (selectedValue == null)
    				button.setChecked(true);
    			isFirst = false;
    		} else if (!it.hasNext()) {
    			footerStyle.styleLast(button);
    		} else {
    			footerStyle.styleMiddle(button);
    		}
    		// A selected value can match either the label or the key. Label matches are checked
    		// first.
    		if (selectedValue != null && selectedValue.equals(entry.getValue()))
    			button.setChecked(true);
    		else if (selectedValue != null && selectedValue.equals(entry.getKey()))
    			button.setChecked(true);
    		
    	}
    	
    	// Attached only after the initial check states are set, so building the buttons never
    	// fires the listener.
    	radioGroup.setOnCheckedChangeListener(listener);
    }

}
