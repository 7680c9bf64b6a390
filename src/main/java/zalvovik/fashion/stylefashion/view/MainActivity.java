/*
 * Fetches one page of up to 25 pins as the screen opens and shows each pin's image in a list.
 * onCreate queues the request. A successful answer goes to showPins; a failed call and a non-2xx
 * answer both end in the same no-connection toast. showPins also makes a tap send that pin's image
 * url and id to DetailActivity.
 */
package zalvovik.fashion.stylefashion.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import zalvovik.fashion.stylefashion.R;
import zalvovik.fashion.stylefashion.model.giphyapi.Pins;
import zalvovik.fashion.stylefashion.model.giphyapi.response.PinsResponse;
import zalvovik.fashion.stylefashion.model.service.PinteresetAPIService;

/**
 * Lists the board's pins; a tap on one opens it in DetailActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The base URL and token come from string resources. The null cursor asks for the first
        // page, and the answer's page cursor is never read here, so pins past the first 25 are not
        // fetched.
        new Retrofit.Builder().baseUrl(getString(R.string.pins_base_url))
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(PinteresetAPIService.class)
                .getPins(getString(R.string.access_token), 25, null)
                .enqueue(new Callback<PinsResponse>() {
                    @Override
                    public void onResponse(Call<PinsResponse> call, Response<PinsResponse> response) {
                        if (response.isSuccessful()) {
                            // runOnUiThread keeps the list work on the main thread, whichever
                            // thread the callback runs on.
                            runOnUiThread(() -> showPins(response.body().getData()));
                        } else {
                            // A non-2xx answer reuses onFailure with a null Throwable, which
                            // onFailure never reads.
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<PinsResponse> call, Throwable t) {
                        runOnUiThread(() -> Toast.makeText(MainActivity.this, R.string.noConnection, Toast.LENGTH_SHORT).show());
                    }
                });
    }

    void showPins(List<Pins> pins) {
        ListView pinsList = findViewById(R.id.pinsList);
        // Resource 0 works only because getView is overridden; the stock ArrayAdapter getView
        // would inflate that resource id.
        pinsList.setAdapter(new ArrayAdapter<Pins>(this, 0, pins) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every row is an ImageView made here, so a recycled convertView can be cast and
                // reused. Picasso drops the earlier request of a reused view before loading the
                // new url.
                ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                Picasso.with(getContext()).load(getItem(position).getImage().getOriginal().getUrl()).into(image);
                return image;
            }
        });
        // pins is the same list the adapter shows, so position picks the tapped pin. The keys
        // original and id are the ones DetailActivityTest opens DetailActivity with.
        pinsList.setOnItemClickListener((parent, view, position, id) -> {
            Intent detailIntent = new Intent(this, DetailActivity.class);
            detailIntent.putExtra("original", pins.get(position).getImage().getOriginal().getUrl());
            detailIntent.putExtra("id", pins.get(position).getId());
            startActivity(detailIntent);
        });
    }
}
