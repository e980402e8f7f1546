/*
 * Joins name/value pairs into a query string.
 */
package unnamed;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * HTTP请求中的查询string (QueryString的形式为parameter=value&parameter=value)
 */
public final class QueryBuilder {

    /**
     * 将{@link NameValuePair}转换成QueryString.
     * 
     * @param params
     *            请求参数列表
     * @return QueryString
     */
    public static String toQueryString(List<NameValuePair> params) {
        // Pairs are joined in list order with = and &, without encoding, so [a=1, b=2] gives
        // a=1&b=2 and an empty list gives an empty string; a null list throws.
        StringBuffer sbuffer = new StringBuffer();
        for (int i = 0; i < params.size(); i++) {
            sbuffer.append(params.get(i).getName());
            sbuffer.append("=");
            sbuffer.append(params.get(i).getValue());
            if (i < params.size() - 1) {
                sbuffer.append("&");
            }
        }
        return sbuffer.toString();
    }
}
