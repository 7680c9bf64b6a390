package zalvovik.fashion.stylefashion.model.giphyapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Counts {
    @SerializedName("saves")
    @Expose
    private int saves;
    @SerializedName("comments")
    @Expose
    private int comments;

    public int getSaves() {
        return saves;
    }

    public int getComments() {
        return comments;
    }
}
