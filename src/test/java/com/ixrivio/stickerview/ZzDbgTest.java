package com.ixrivio.stickerview;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.Arrays;
@RunWith(RobolectricTestRunner.class)
public class ZzDbgTest {
    @Test public void t() throws Exception {
        android.content.res.AssetManager am = RuntimeEnvironment.getApplication().getAssets();
        System.out.println("DBG " + Arrays.toString(am.list("symbol")) + Arrays.toString(am.list("hairstyles")) + Arrays.toString(am.list("symbol/Arms")) + Arrays.toString(am.list("hairstyles/Long")));
        am.open("hairstyles/Long/0.png");
        System.out.println("DBG " + android.content.res.Resources.getSystem().getDisplayMetrics());
    }
}
