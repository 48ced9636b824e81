/*
 * Exercises the activity-result registry directly. Registering a key assigns a request code, and
 * dispatchResult parses a result with the key's contract and calls the key's callback. Results
 * with no callback are held until the key registers again, and unregister forgets both the code
 * and any held result. The file also round-trips ActivityResult through a Parcel and checks its
 * text form.
 */
package com.obviza.fastplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import activity.ResultDispatchRunnable;
import activity.result.ActivityResult;
import activity.result.ActivityResultLauncher;
import activity.result.ActivityResultRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.activity.result.contract.ActivityResultContract;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultTest {
    /**
     * An empty anonymous subclass is enough, since the tests call register and dispatchResult and
     * read its maps directly.
     */
    private final ActivityResultRegistry registry = new ActivityResultRegistry() { };
    private final List<String> delivered = new ArrayList<>();
    private final ActivityResultContract<String, String> pickName = new ActivityResultContract<String, String>() {
        @Override
        public String parseResult(int resultCode, Intent intent) {
            // A cancelled result maps to a fixed string, so the null intent in the cancel case is
            // never read.
            return resultCode == Activity.RESULT_OK ? intent.getStringExtra("name") : "cancelled";
        }
    };

    private static Intent name(String name) {
        return new Intent().putExtra("name", name);
    }

    @Test
    public void aResultIsParsedAndDeliveredToTheCallbackOfItsRequestCode() {
        registry.register("pick", pickName, delivered::add);
        int code = registry.requestCodeByKey.get("pick");
        // The first code in a fresh registry is 65536; the unregister test expects the next one,
        // 65537.
        assertEquals(65536, code);
        assertTrue(registry.dispatchResult(code, Activity.RESULT_OK, name("Ada")));
        assertTrue(registry.dispatchResult(code, Activity.RESULT_CANCELED, null));
        assertEquals("[Ada, cancelled]", delivered.toString());
        // A code with no registered key is not handled, so dispatchResult returns false and
        // nothing is delivered.
        assertFalse(registry.dispatchResult(code + 1, Activity.RESULT_OK, name("Bob")));
    }

    @Test
    public void aResultWithNoCallbackIsKeptForTheNextRegisterOfItsKeyWhichKeepsItsCode() {
        registry.register("pick", pickName, delivered::add);
        int code = registry.requestCodeByKey.get("pick");
        // Removing only the callback keeps the key's code, so the dispatched result is accepted
        // but held instead of delivered.
        registry.callbacksByKey.remove("pick");
        assertTrue(registry.dispatchResult(code, Activity.RESULT_OK, name("Ada")));
        assertTrue(delivered.isEmpty());

        registry.register("pick", pickName, delivered::add);
        assertEquals(code, (int) registry.requestCodeByKey.get("pick"));
        assertEquals("[Ada]", delivered.toString());
        // A held result is delivered once; registering a third time does not repeat it.
        registry.register("pick", pickName, delivered::add);
        assertEquals("[Ada]", delivered.toString());
    }

    @Test
    public void unregisterDropsTheCodeAndAPendingResult() {
        ActivityResultLauncher<String> launcher = registry.register("pick", pickName, delivered::add);
        int code = registry.requestCodeByKey.get("pick");
        launcher.unregister();
        assertFalse(registry.dispatchResult(code, Activity.RESULT_OK, name("Ada")));
        registry.register("pick", pickName, delivered::add);
        // After unregister the key gets the next code, not its old one, and the dropped result is
        // never delivered.
        assertEquals(code + 1, (int) registry.requestCodeByKey.get("pick"));
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void aSynchronousResultGoesStraightToTheRegisteredCallback() {
        registry.register("pick", pickName, delivered::add);
        int code = registry.requestCodeByKey.get("pick");
        new ResultDispatchRunnable(registry, code, new ActivityResultContract.SynchronousResult<>("Cy")).run();
        // code + 5 has no registered key, so Dee is not delivered.
        new ResultDispatchRunnable(registry, code + 5, new ActivityResultContract.SynchronousResult<>("Dee")).run();
        assertEquals("[Cy]", delivered.toString());
    }

    @Test
    public void anActivityResultSurvivesAParcelWithAndWithoutData() {
        for (ActivityResult result : new ActivityResult[]{
                new ActivityResult(Activity.RESULT_OK, name("Ada")), new ActivityResult(7, null)}) {
            Parcel parcel = Parcel.obtain();
            result.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            ActivityResult back = ActivityResult.CREATOR.createFromParcel(parcel);
            assertEquals(result.resultCode, back.resultCode);
            // The second case has no data, checking that a null intent comes back from the parcel
            // as null.
            if (result.data == null) {
                assertNull(back.data);
            } else {
                assertEquals("Ada", back.data.getStringExtra("name"));
            }
        }
        // A result code of -1 is printed by its name, RESULT_OK.
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=null}", new ActivityResult(-1, null).toString());
    }
}
