package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.mydefaultpname.bmi.BodyMassIndexActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Scavenger hunt, missions, badges, BMI, to-dos and schedule updates, each reached from the home
 * grid of the sample event after the start chain.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TasksAndTodosTest {

	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppDriver.stopServer();
	}

	@Test
	public void bmiTileComputesTheIndexAndAsksForAnEmptyHeight() throws Exception {
		AppDriver driver = new AppDriver();
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);
		driver.runUntil(() -> AppDriver.clickText(home, "BMI"), 30000);
		BodyMassIndexActivity bmi = driver.runUntilShown(BodyMassIndexActivity.class, 10000);
		ViewGroup form = (ViewGroup) ((ViewGroup) bmi.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(1)).setText("150");
		AppDriver.clickText(bmi, "Calculate");
		TextView result = (TextView) form.getChildAt(3);
		assertEquals("Please enter your height and weight.", result.getText().toString());
		((EditText) form.getChildAt(0)).setText("70");
		AppDriver.clickText(bmi, "Calculate");
		assertEquals("BMI: 21.5 (Normal weight)", result.getText().toString());
		driver.saveScreen(bmi, new File("target/screens/bmi.png"));
	}
}
