/*
 * Robolectric test of the picture preview: paths passed as extras pic1 and pic2 are paged in an
 * ExtendedViewPager, and numberTv shows "current/total". Deleting drops the current page. Leaving
 * returns result 1001 with the remaining paths packed from pic1 and emptied slots set to "".
 */
package com.ixrelor.nonferrous.shangquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.picture.DelectPictureActivity;
import com.ixrelor.nonferrous.view.ExtendedViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DelectPictureTest {

    /**
     * Extras are read as name and value pairs, so an odd count throws at extras[i + 1].
     */
    private static DelectPictureActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelectPictureActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(DelectPictureActivity.class, intent).setup().get();
    }

    private static String number(DelectPictureActivity activity) {
        return ((TextView) activity.findViewById(R.id.numberTv)).getText().toString();
    }

    @Test
    public void previewPagesThenDeletesAndReturnsWhatIsLeft() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The picture helper's files are used only for their paths, which become the extras and
        // the expected result.
        String one = ShangxunPublishTest.picture(new File(dir, "one.png")).getPath();
        String two = ShangxunPublishTest.picture(new File(dir, "two.png")).getPath();
        // With flag "1" the preview opens on the last picture, so the counter shows 2/2 at pager
        // item 1.
        DelectPictureActivity activity = open("pic1", one, "pic2", two, "flag", "1");
        ExtendedViewPager pager = (ExtendedViewPager) activity.findViewById(R.id.view_pager);
        assertEquals("2/2", number(activity));
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals("1/2", number(activity));

        // Deleting on page 0 removes the first picture and leaves one page, so the counter becomes
        // 1/1.
        activity.findViewById(R.id.delectTv).performClick();
        assertEquals("1/1", number(activity));
        assertEquals(1, pager.getAdapter().getCount());
        activity.findViewById(R.id.backImage).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1001, shadowOf(activity).getResultCode());
        // The surviving second path moves into pic1, and pic2 comes back empty rather than
        // missing.
        assertEquals(two, shadowOf(activity).getResultIntent().getStringExtra("pic1"));
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("pic2"));

        // No flag and a single picture: deleting the last page finishes at once, with result 1001
        // and an empty pic1.
        DelectPictureActivity last = open("pic1", one);
        assertEquals("1/1", number(last));
        last.findViewById(R.id.delectTv).performClick();
        assertTrue(last.isFinishing());
        assertEquals(1001, shadowOf(last).getResultCode());
        assertEquals("", shadowOf(last).getResultIntent().getStringExtra("pic1"));
    }
}
