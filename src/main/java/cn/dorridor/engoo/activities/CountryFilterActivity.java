/*
 * Opened from a fragment for a result. It unwraps the country list passed in and hands it to a
 * CountryFilterFragment registered under CountryFilterFragment.TAG, while the layout gets a
 * handler that holds this activity.
 */
package cn.dorridor.engoo.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.CountryFilterActivityBinding;
import cn.dorridor.engoo.fragments.teacherfilter.CountryFilterFragment;
import cn.dorridor.engoo.models.Country;

import java.util.List;

import org.parceler.Parcels;

/**
 * Picks the countries of a teacher filter. Once the choice changes, its fragment answers request
 * 4097 with RESULT_OK and "countries"; back returns it.
 */
public class CountryFilterActivity extends BaseActivity {

    public static void start(Fragment fragment, List<Country> countries) {
        Intent intent = new Intent(fragment.getContext(), CountryFilterActivity.class);
        intent.putExtra("countries", Parcels.wrap(countries));
        // Starting through the fragment delivers the result to that fragment's onActivityResult,
        // which has to compare against this same request code.
        fragment.startActivityForResult(intent, 4097);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CountryFilterActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_country_filter);
        binding.setHandler(new CountryFilterHandler(this));
        if (savedInstanceState == null) {
            // Reads the same "countries" key that start wrote. The fragment is added only on first
            // creation, because a recreated activity gets its fragment back from the fragment
            // manager.
            List<Country> countries = Parcels.unwrap(getIntent().getParcelableExtra("countries"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, CountryFilterFragment.newInstance(countries), CountryFilterFragment.TAG)
                    .commit();
        }
    }

    /**
     * The toolbar's navigation button goes back.
     */
    public static final class CountryFilterHandler {
        public final CountryFilterActivity activity;

        CountryFilterHandler(CountryFilterActivity activity) {
            this.activity = activity;
        }
    }
}
