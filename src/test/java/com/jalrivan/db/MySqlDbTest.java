/*
 * Checks that MySqlDb counts uses per item and that deleteAllCount resets every count.
 */
package com.jalrivan.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySqlDbTest {
	@Test
	public void addContentCountsOnlyItsItemAndResetClearsAll() {
		MySqlDb db = new MySqlDb(RuntimeEnvironment.getApplication());
		db.openSql();
		for (int i = 0; i < 10; i++) {
			db.addContent("a1");
		}
		for (int item = 1; item <= 8; item++) {
			db.addContent("a" + item);
		}
		// a1 was added ten times and once more in the loop, giving 11; a8 was added once in the
		// loop and once here, giving 2. addContent returns the same string that
		// getCount("Content") gives.
		assertEquals("a1,11|a2,1|a3,1|a4,1|a5,1|a6,1|a7,1|a8,2", db.addContent("a8"));
		assertEquals("a1,11|a2,1|a3,1|a4,1|a5,1|a6,1|a7,1|a8,2", db.getCount("Content"));
		db.update("UseNum", "5");
		db.deleteAllCount();
		// deleteAllCount keeps the items but sets their counts and UseNum to zero.
		assertEquals("a1,0|a2,0|a3,0|a4,0|a5,0|a6,0|a7,0|a8,0", db.getCount("Content"));
		assertEquals("0", db.getCount("UseNum"));
		db.closeSql();
	}
}
