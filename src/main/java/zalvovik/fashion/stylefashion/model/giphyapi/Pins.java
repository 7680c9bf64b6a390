/*
 * Gson model for one item in a response, with its "id" string, its "image" block held as an
 * ImagePin, and its "counts" block. Each field maps to the JSON key of the same name and is read
 * and replaced only through its getter and setter, with nothing checked or derived.
 */
package zalvovik.fashion.stylefashion.model.giphyapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pins {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private ImagePin image;
    @SerializedName("counts")
    @Expose
    private Counts counts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ImagePin getImage() {
        return image;
    }

    public void setImage(ImagePin image) {
        this.image = image;
    }

    public Counts getCounts() {
        return counts;
    }

    public void setCounts(Counts counts) {
        this.counts = counts;
    }
}
