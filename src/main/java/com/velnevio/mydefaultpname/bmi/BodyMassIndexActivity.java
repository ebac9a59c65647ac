package com.velnevio.mydefaultpname.bmi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.DeviceUtils;

import java.util.Locale;

/**
 * Body mass index calculator: from a height in inches and a weight in pounds it shows the index
 * (703 x pounds / inches squared, one decimal) and its standard weight category. The views are
 * built in code.
 */
public class BodyMassIndexActivity extends BaseActivity {

	EditText heightInput = null;
	EditText weightInput = null;
	TextView resultView = null;

	public static Intent createIntent(Context context) {
		return new Intent(context, BodyMassIndexActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final int padding = DeviceUtils.dpToPx(16.0F);
		final LinearLayout holder = new LinearLayout(this);
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.setPadding(padding, padding, padding, padding);

		heightInput = new EditText(this);
		heightInput.setHint("Height (inches)");
		heightInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		holder.addView(heightInput);

		weightInput = new EditText(this);
		weightInput.setHint("Weight (pounds)");
		weightInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		holder.addView(weightInput);

		final Button calculate = new Button(this);
		calculate.setText("Calculate");
		calculate.setOnClickListener(new CalculateClickListener(this));
		holder.addView(calculate);

		resultView = new TextView(this);
		resultView.setTextSize(18);
		resultView.setPadding(0, padding, 0, 0);
		holder.addView(resultView);

		setContentView(holder);
	}

	@Override
	protected CharSequence getTitleText() {
		return "BMI Calculator";
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
	}

	/**
	 * Shows the index for the entered values, or asks for both values when either is missing,
	 * not a number, or not above zero.
	 */
	final void calculate() {
		double inches;
		double pounds;
		try {
			// Blank or non-numeric text makes parseDouble throw, so either field empty ends in the
			// catch below.
			inches = Double.parseDouble(heightInput.getText().toString().trim());
			pounds = Double.parseDouble(weightInput.getText().toString().trim());
		} catch (NumberFormatException e) {
			resultView.setText("Please enter your height and weight.");
			return;
		}
		// A zero height would divide by zero below, and negative values make no sense, so both are
		// refused with the same prompt.
		if (inches <= 0 || pounds <= 0) {
			resultView.setText("Please enter your height and weight.");
			return;
		}
		// Worked example: 70 in and 150 lb give 703 x 150 / 4900 = 21.52, shown as "BMI: 21.5
		// (Normal weight)".
		double bmi = 703.0 * pounds / (inches * inches);
		// Locale.US keeps the decimal point a dot on devices whose locale uses a comma.
		resultView.setText(String.format(Locale.US, "BMI: %.1f (%s)", bmi, getCategory(bmi)));
	}

	/**
	 * The standard adult categories: under 18.5 underweight, under 25 normal, under 30
	 * overweight, otherwise obese.
	 */
	static String getCategory(double bmi) {
		// The bounds belong to the upper category: exactly 18.5 is normal weight, 25.0 overweight,
		// 30.0 obese.
		if (bmi < 18.5) {
			return "Underweight";
		} else if (bmi < 25.0) {
			return "Normal weight";
		} else if (bmi < 30.0) {
			return "Overweight";
		}
		return "Obese";
	}

	static final class CalculateClickListener implements View.OnClickListener {
		final BodyMassIndexActivity activity;

		CalculateClickListener(BodyMassIndexActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			activity.calculate();
		}
	}
}
