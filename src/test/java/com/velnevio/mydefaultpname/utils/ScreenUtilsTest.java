/*
 * Checks that ScreenUtils.isSmallScreen holds for Robolectric's default device and fails under the
 * "large" screen-size qualifier.
 */
package com.velnevio.mydefaultpname.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreenUtilsTest {

	@Test
	public void phoneScreenIsSmall() {
		assertTrue(ScreenUtils.isSmallScreen(RuntimeEnvironment.getApplication()));
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreenIsNotSmall() {
		assertFalse(ScreenUtils.isSmallScreen(RuntimeEnvironment.getApplication()));
	}
}
