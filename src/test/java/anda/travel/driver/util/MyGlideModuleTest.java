/*
 * Checks in Robolectric that Glide builds an OkHttp3 loader for URL-to-stream requests on the
 * application, which only happens when a Glide module has registered that loader in place of the
 * default one.
 */
package anda.travel.driver.util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyGlideModuleTest {

    @Test
    public void glideFindsTheModuleInTheManifestAndLoadsUrlsThroughOkHttp() {
        assertTrue(Glide.buildModelLoader(GlideUrl.class, InputStream.class, RuntimeEnvironment.getApplication())
                instanceof OkHttpUrlLoader);
    }
}
