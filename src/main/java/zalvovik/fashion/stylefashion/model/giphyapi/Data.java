/*
 * Gson fills id and images from the JSON names in @SerializedName; a field absent from the item's
 * JSON stays null.
 */
package zalvovik.fashion.stylefashion.model.giphyapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One GIF item of a trending or search answer.
 */
public class Data {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("images")
    @Expose
    private Images images;

    public String getId() {
        return id;
    }

    public Images getImages() {
        return images;
    }
}
