/*
 * Holds the data list of a trending answer, and SearchResponse inherits it; with no data field in
 * the JSON, the list stays empty, not null.
 */
package zalvovik.fashion.stylefashion.model.giphyapi.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import zalvovik.fashion.stylefashion.model.giphyapi.Data;

public class TrendingResponse {
    @SerializedName("data")
    @Expose
    private List<Data> data = new ArrayList<>();


    public List<Data> getData() { return data; }

}
