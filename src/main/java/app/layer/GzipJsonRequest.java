/*
 * A Volley request that sends an optional JSON body and delivers the response body as a string,
 * inflating it first when the server marks it as gzip. getHeaders asks for gzip, and
 * parseNetworkResponse picks the inflate path from the Content-Encoding header, otherwise using
 * the raw bytes. In both cases the text is decoded with the response charset, or UTF-8 by default.
 */
package app.layer;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

/**
 * 解压gzip数据并且转换成字符串
 */
public class GzipJsonRequest extends JsonRequest<String> {

    /**
     * Private and only set here, so gzipped bodies are inflated whenever the header says so.
     */
    private boolean gzipEnabled = true;

    public GzipJsonRequest(int method, String url, JSONObject jsonRequest,
                           Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
    }
    public GzipJsonRequest(String url,  JSONObject jsonRequest,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // A null body means GET; any body means POST.
        this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, listener, errorListener);
    }

    private boolean isGzipped(NetworkResponse response){
        Map<String, String> headers = response.headers;
        // Looks up the exact key "Content-Encoding"; only the value is compared ignoring case.
        return (headers != null && !headers.isEmpty() && headers.containsKey("Content-Encoding") && headers.get("Content-Encoding").equalsIgnoreCase("gzip"));
    }

    /**
     * Reads in 8 KB chunks until end of stream; input that is not gzip throws IOException, which
     * parseNetworkResponse turns into a ParseError.
     */
    protected byte[] gunzip(byte data[]) throws IOException{
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        GZIPInputStream gis =   new GZIPInputStream(bais);

        byte[] buffer = new byte[8192];
        int len;
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            while ((len = gis.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, len);
            }
            return output.toByteArray();
        } finally {
            if(output != null){
                output.close();
            }
            gis.close();
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("Charset", "utf-8");
        params.put("Accept-Encoding", "gzip");
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            boolean isGzipped = isGzipped(response);
            String jsonString = null;
            if(gzipEnabled){
                if(isGzipped){
                    byte[] decompressed = gunzip(response.data);
                    jsonString = new String(decompressed, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                }
            }
            if(jsonString == null){
                jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            }
            // The cache entry comes from the response headers, so Volley may serve this string
            // from its cache.
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Any failure, including a corrupt gzip stream, reaches the error listener as a
            // ParseError.
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }
}
