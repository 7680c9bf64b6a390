/*
 * Maps only the looping rendition of a GIF item's images object; if it is absent, getLooping gives
 * null.
 */
package zalvovik.fashion.stylefashion.model.giphyapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Images {

    @SerializedName("looping")
    @Expose
    private Looping looping;

    public Looping getLooping() {
        return looping;
    }

}
