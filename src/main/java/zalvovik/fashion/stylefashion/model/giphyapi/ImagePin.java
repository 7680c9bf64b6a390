/*
 * Gson model holding the JSON "original" entry of an image object as an OriginalPin, read and
 * replaced through a plain getter and setter.
 */
package zalvovik.fashion.stylefashion.model.giphyapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImagePin {

    @SerializedName("original")
    @Expose
    private OriginalPin original;


    public OriginalPin getOriginal() {
        return original;
    }

    public void setOriginal(OriginalPin original) {
        this.original = original;
    }

}
