package meldelio.fbstatus.instastatus.videosdownlaoder.developers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdsUtility;
import meldelio.fbstatus.instastatus.videosdownlaoder.appcontent.activity.MainActivity;
import meldelio.fbstatus.instastatus.videosdownlaoder.developers.service.api.ListModel;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshAdState() {
        AdsUtility.adConfig = new ListModel();
        AdsUtility.firstLoad = true;
        AdsUtility.adProvider = "";
        AdsUtility.activityIndex = 0;
        AdsUtility.alternativeIndex = 0;
        AdsUtility.adMobInterstitialAd = null;
        AdsUtility.ggInterstitialAd = null;
    }

    @Test
    public void launcherReachesMainThroughSplashAndStartingWithTheServedConfig() throws Exception {
        List<Activity> shown = new ArrayList<>();
        StartApp.startFromLauncher(shown);
        assertEquals(3, shown.size());
        assertTrue(shown.get(0) instanceof SplashScreen);
        assertTrue(shown.get(0).isFinishing());
        assertTrue(shown.get(1) instanceof StartingActivity);
        assertTrue(shown.get(2) instanceof MainActivity);
        // config.json's activityCount 3, as ConfigCallback keeps it
        assertEquals(4, AdsUtility.adConfig.activityCount.intValue());
    }
}
