/*
 * Checks that every generated R field id appears in the aapt resource dump under the matching
 * package, type and name.
 */
package ru.ixtania.mobile.rollx4966;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdResolvesToItsResource() throws Exception {
        // Rebuilds target/r.ap_ with aapt, overwriting it because of -f, and a nonzero exit fails
        // the test early.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-F", "target/r.ap_").inheritIO().start().waitFor());
        String table = new String(new ProcessBuilder("aapt", "dump", "resources", "target/r.ap_").start()
                .getInputStream().readAllBytes());
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Style fields use underscores where resource names use dots, so dots are restored
                // before matching.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                // The id prints as eight zero-padded hex digits: 255 becomes 0x000000ff.
                String line = String.format("  resource 0x%08x %s:%s/%s:", field.getInt(null),
                        BuildConfig.APPLICATION_ID, type.getSimpleName(), name);
                assertTrue(line, table.contains(line));
            }
        }
    }
}
