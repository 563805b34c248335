/*
 * Checks that JSONReader returns empty lists for category id 99, which is absent from the contents
 * it reads through the context, while a known category still yields entries.
 */
package com.ZENSAVAN.faces.utilities;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JSONReaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void categoryMissingFromTheContentsHasNoLessons() {
        assertTrue(JSONReader.getDrawings(99L, context).isEmpty());
        assertTrue(JSONReader.getVideoDrawings(99L, context).isEmpty());
        assertTrue(JSONReader.getDrawingSteps(9L, 99L, context).isEmpty());
        // Category 2 is expected to hold exactly two drawings.
        assertEquals(2, JSONReader.getDrawings(2L, context).size());
    }
}
