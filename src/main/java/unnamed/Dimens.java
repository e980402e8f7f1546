/*
 * Re-exports three dimen ids from the imported R class under the same names.
 */
package unnamed;

import com.baidu.movie.R;

public final class Dimens {
	public static final int sapi_margin_top									= R.dimen.sapi_margin_top;
	public static final int sapi_verifycodeimg_width                        = R.dimen.sapi_verifycodeimg_width;
	public static final int sapi_verifycodeimg_height                       = R.dimen.sapi_verifycodeimg_height;
}
