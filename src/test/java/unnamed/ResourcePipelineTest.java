package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void loadMoreViewInflatesItsLayoutAndShowsTheTip() {
        Context context = RuntimeEnvironment.getApplication();
        LoadMoreView view = new LoadMoreView(context);
        view.setStatus(0, false);
        TextView tip = (TextView) view.findViewById(R.id.load_tip);
        assertNotNull(tip);
        assertEquals(context.getString(R.string.no_data_tips), tip.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.load_more).getVisibility());
    }

    @Test
    public void pinnedSapiIdsResolveToTheirStrings() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.string.sapi_app_name, SapiResourceIds.sapi_app_name);
        assertEquals(0x7f070000, R.string.sapi_app_name);
        assertEquals(context.getResources().getResourceEntryName(SapiResourceIds.sapi_app_name), "sapi_app_name");
    }
}
