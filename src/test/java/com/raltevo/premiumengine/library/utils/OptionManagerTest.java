/*
 * Checks that a string option written through one OptionManager named "reader" is read back by a
 * fresh one, that a missing key yields the given default, and that clearOptionData removes the
 * stored value.
 */
package com.raltevo.premiumengine.library.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionManagerTest {
	@Test
	public void setOptionIsReadBackUntilCleared() {
		new OptionManager(RuntimeEnvironment.getApplication(), "reader").setStringOption("token", "abc");

		OptionManager again = new OptionManager(RuntimeEnvironment.getApplication(), "reader");
		assertEquals("abc", again.getStringOption("token", "none"));
		assertEquals("none", again.getStringOption("missing", "none"));

		again.clearOptionData();
		assertEquals("none", new OptionManager(RuntimeEnvironment.getApplication(), "reader").getStringOption("token", "none"));
	}
}
