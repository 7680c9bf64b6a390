/*
 * Gson wrapper whose "data" key holds one Pins; the field starts as an empty Pins, so a body
 * lacking "data" still gives a non-null item.
 */
package zalvovik.fashion.stylefashion.model.giphyapi.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import zalvovik.fashion.stylefashion.model.giphyapi.Pins;

public class PinOneResponse {
    @SerializedName("data")
    @Expose
    private Pins data = new Pins();


    public Pins getData() { return data; }

    public void setData(Pins data) { this.data = data; }

}
