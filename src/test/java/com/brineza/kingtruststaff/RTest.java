/*
 * Walks every nested R class by reflection. Each field's id must map back to the same type/entry
 * name and load through the accessor for its kind. A long sum of all ids is also checked, so any
 * added, removed or renumbered resource fails the test.
 */
package com.brineza.kingtruststaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  @Test
  public void everyIdNamesItsLoadableResource() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    long sum = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String kind = type.getSimpleName();
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // Style entries with dots appear in R with underscores, so they are converted back before
        // comparing.
        String name = kind.equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals(kind + "/" + name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        switch (kind) {
          case "color" -> res.getColor(id, null);
          case "string" -> assertNotNull(res.getString(id));
          case "integer" -> res.getInteger(id);
          case "drawable", "mipmap" -> assertNotNull(res.getDrawable(id, null));
          case "raw" -> {
            try (InputStream in = res.openRawResource(id)) {
              // Reading one byte proves the raw resource actually opens.
              in.read();
            }
          }
          // Every other kind is treated as a style and must apply to a new theme.
          default -> res.newTheme().applyStyle(id, true);
        }
        sum += id;
      }
    }
    // The long accumulator avoids int overflow, and the expected total pins the exact id set.
    assertEquals("sum of the ids in R.java", 104446498072L, sum);
  }
}
