/*
 * Checks that the remote-config holder publishes force-update data twice: first from its bundled
 * defaults, then after a fetch. The server map is seeded with a latest version of 7 before the
 * holder is built, so the two emissions differ only in their last field.
 */
package com.obviza.fastplayback;

import static com.obviza.fastplayback.TestUtil.until;
import static org.junit.Assert.assertEquals;

import app.model.video.update.ForceUpdateData;
import app.video.data.RemoteConfigHolder;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void publishesTheXmlDefaultsThenTheFetchedValues() {
        FirebaseRemoteConfig.getInstance().server.put("latest_version", "7");
        RemoteConfigHolder holder = new RemoteConfigHolder();
        TestObserver<ForceUpdateData> published = holder.forceUpdateRelay.test();
        published.assertValues(new ForceUpdateData("Please update the app to keep watching videos.", 1, 1));
        assertEquals(30L, holder.remoteConfig.getLong("open_app_buffer_minutes"));

        // until() keeps pumping the main looper until the fetched values arrive as a second
        // emission, whose last field moves from 1 to 7.
        until(() -> published.valueCount() == 2);
        assertEquals(new ForceUpdateData("Please update the app to keep watching videos.", 1, 7), published.values().get(1));
        assertEquals(FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS, holder.remoteConfig.getInfo().getLastFetchStatus());
    }
}
