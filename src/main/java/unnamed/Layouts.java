/*
 * Re-exports nine layout ids, six for sapi screens and three more, from the imported R class under
 * identical names; each must exist in R's layout group for this class to compile.
 */
package unnamed;

import com.baidu.movie.R;

public final class Layouts {
	public static final int layout_sapi_filluname								= R.layout.layout_sapi_filluname;
	public static final int layout_sapi_login									= R.layout.layout_sapi_login;
	public static final int layout_sapi_phone_regist							= R.layout.layout_sapi_phone_regist;
	public static final int layout_sapi_regist									= R.layout.layout_sapi_regist;
	public static final int layout_sapi_smscode									= R.layout.layout_sapi_smscode;
	public static final int layout_sapi_social									= R.layout.layout_sapi_social;
	
	public static final int layout_sapi_title_bar                               = R.layout.layout_sapi_title_bar;
	public static final int layout_sapi_social_item                             = R.layout.layout_sapi_social_item;
    public static final int layout_phone_bind                                   = R.layout.layout_phone_bind;
}
