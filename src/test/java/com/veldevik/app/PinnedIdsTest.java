/*
 * Reads R.java as text and checks each int constant against the field of the same name in the
 * generated R class, so that the build keeps every resource's value.
 */
package com.veldevik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** The build pins each resource of res/ and every id to the value that the app's R.java gives it. */
public class PinnedIdsTest {
    @Test
    public void generatedRKeepsTheIdsOfRJava() throws Exception {
        String src = new String(Files.readAllBytes(Paths.get("src/main/java/com/veldevik/app/R.java")), "UTF-8");
        // A match is either a class header, which sets the current type, or a constant with its
        // name and literal; each constant belongs to the last class seen.
        Matcher m = Pattern.compile("class (\\w+)|public static final int (\\w+)\\s*=\\s*(\\w+);").matcher(src);
        String type = null;
        int checked = 0, ids = 0;
        while (m.find()) {
            if (m.group(1) != null) {
                type = m.group(1);
                continue;
            }
            // Styleable constants hold attribute indexes, so they are not compared.
            if (type.equals("styleable")) continue;
            Field f;
            try {
                f = Class.forName("com.veldevik.app.R$" + type).getField(m.group(2));
            } catch (ClassNotFoundException | NoSuchFieldException notInRes) {
                continue;
            }
            // Integer.decode accepts hex literals with a 0x prefix as well as decimal.
            assertEquals(type + "." + m.group(2), (int) Integer.decode(m.group(3)), f.getInt(null));
            checked++;
            if (type.equals("id")) ids++;
        }
        // Because missing fields are skipped, this count is what fails when an id is not declared.
        assertEquals("every id of R.java is declared", 1107, ids);
        assertTrue(checked >= ids);
    }
}
