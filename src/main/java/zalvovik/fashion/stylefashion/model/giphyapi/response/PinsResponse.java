/*
 * One page of a board's pins: data lists the Pins, and page holds the cursor for the next request.
 * Gson uses the no-argument constructor, so data stays an empty list when the JSON has no data
 * field. With the default Gson of GsonConverterFactory.create(), @Expose changes nothing.
 */
package zalvovik.fashion.stylefashion.model.giphyapi.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import zalvovik.fashion.stylefashion.model.giphyapi.Pins;

public class PinsResponse {
    @SerializedName("data")
    @Expose
    private List<Pins> data = new ArrayList<>();
    @SerializedName("page")
    @Expose
    private Page page;


    public List<Pins> getData() { return data; }

    public Page getPage() { return page; }

    public static class Page {
        // The next page's cursor; null on the last page.
        @SerializedName("cursor")
        @Expose
        private String cursor;

        public String getCursor() { return cursor; }
    }

}
