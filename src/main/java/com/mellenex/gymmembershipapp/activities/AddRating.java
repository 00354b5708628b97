/*
 * Lets a signed-in user give a gym a one-to-five star rating with a written review, in a window
 * sized like a dialog. Each star handler sets the shared rating field and redraws the stars.
 * addReviewToDatabase checks that field and the review text, then looks under Ratings/<gymid> for
 * an entry with the user's phone number. If there is none, it pushes a new Rating, rereads every
 * rating for the gym, computes an integer average and writes it to the matching gyms record before
 * closing. The submitting flag ignores repeat taps while these chained asynchronous reads run.
 */
package com.mellenex.gymmembershipapp.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.modals.Global;
import com.mellenex.gymmembershipapp.modals.Rating;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class AddRating extends AppCompatActivity {
    ImageView simg1;
    ImageView simg2;
    ImageView simg3;
    ImageView simg4;
    ImageView simg5;
    EditText reviewet;
    String gymid;
    /**
     * Selected star count. 0 means nothing is chosen yet and blocks submission; otherwise it is 1
     * to 5, set by the matching simgNclicked handler.
     */
    int rating = 0;
    /**
     * Set to 1 while a submission's database reads are in flight, so further taps on submit do
     * nothing. It goes back to 0 when a duplicate review is found or a read is cancelled.
     */
    int submitting = 0;
    /**
     * Root of all ratings, keyed first by gym key and then by pushed review keys.
     */
    DatabaseReference mDatabaseRef;
    /**
     * Root of the gym records, whose rating field receives the recomputed average.
     */
    DatabaseReference cDatabaseRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // The window takes 98% of the screen width so the activity looks like a dialog; a 1080 px
        // screen gives 1058 after truncation. Below, the height is set to wrap its content.
        int width = (int) (metrics.widthPixels*.98);
        setContentView(R.layout.activity_add_rating);
        // The gym key passed by the caller. It names the child under Ratings and is matched
        // against the gymid field under gyms.
        gymid = getIntent().getStringExtra("gymid");
        this.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        simg1 = findViewById(R.id.simg1);
        simg2 = findViewById(R.id.simg2);
        simg3 = findViewById(R.id.simg3);
        simg4 = findViewById(R.id.simg4);
        simg5 = findViewById(R.id.simg5);
        reviewet = findViewById(R.id.reviewet);
        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("Ratings");
        cDatabaseRef = FirebaseDatabase.getInstance().getReference().child("gyms");
    }

    /**
     * Each simgNclicked handler fills stars 1 to N and outlines the rest, so the picture matches
     * rating. Tapping the third star shows three filled and two outlined stars and sets rating to
     * 3.
     */
    public void simg1clicked(View view) {
        simg1.setImageResource(R.drawable.ic_star_black_24dp);
        simg2.setImageResource(R.drawable.ic_star_border_black_24dp);
        simg3.setImageResource(R.drawable.ic_star_border_black_24dp);
        simg4.setImageResource(R.drawable.ic_star_border_black_24dp);
        simg5.setImageResource(R.drawable.ic_star_border_black_24dp);
        rating = 1;
    }

    public void simg2clicked(View view) {
        simg1.setImageResource(R.drawable.ic_star_black_24dp);
        simg2.setImageResource(R.drawable.ic_star_black_24dp);
        simg3.setImageResource(R.drawable.ic_star_border_black_24dp);
        simg4.setImageResource(R.drawable.ic_star_border_black_24dp);
        simg5.setImageResource(R.drawable.ic_star_border_black_24dp);
        rating = 2;
    }

    public void simg3clicked(View view) {
        simg1.setImageResource(R.drawable.ic_star_black_24dp);
        simg2.setImageResource(R.drawable.ic_star_black_24dp);
        simg3.setImageResource(R.drawable.ic_star_black_24dp);
        simg4.setImageResource(R.drawable.ic_star_border_black_24dp);
        simg5.setImageResource(R.drawable.ic_star_border_black_24dp);
        rating = 3;
    }

    public void simg4clicked(View view) {
        simg1.setImageResource(R.drawable.ic_star_black_24dp);
        simg2.setImageResource(R.drawable.ic_star_black_24dp);
        simg3.setImageResource(R.drawable.ic_star_black_24dp);
        simg4.setImageResource(R.drawable.ic_star_black_24dp);
        simg5.setImageResource(R.drawable.ic_star_border_black_24dp);
        rating = 4;
    }

    public void simg5clicked(View view) {
        simg1.setImageResource(R.drawable.ic_star_black_24dp);
        simg2.setImageResource(R.drawable.ic_star_black_24dp);
        simg3.setImageResource(R.drawable.ic_star_black_24dp);
        simg4.setImageResource(R.drawable.ic_star_black_24dp);
        simg5.setImageResource(R.drawable.ic_star_black_24dp);
        rating = 5;
    }

    /**
     * Checks the rating first and the review text second. Only when both pass does it lock
     * submitting and start the database chain. The review is not trimmed, so text made only of
     * spaces counts as entered.
     */
    public void addReviewToDatabase(View view) {
        if (submitting==0) {
            String review = reviewet.getText().toString();
            if (rating == 0) {
                Toast.makeText(getApplicationContext(), "Please Select Rating", Toast.LENGTH_LONG).show();
            } else if (review.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please Enter Review", Toast.LENGTH_LONG).show();
            } else {
                submitting= 1;
                // Looks for a rating under this gym whose phoneno equals the current user's, which
                // allows one review per user per gym.
                mDatabaseRef.child(gymid).orderByChild("phoneno").equalTo(Global.phoneno).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists()){
                            Toast.makeText(getApplicationContext(),"You have already added review in this GYM",Toast.LENGTH_LONG).show();
                            submitting = 0;
                        }
                        else {
                            // Rating and phone are stored as strings. rating+"" turns 4 into "4",
                            // and Global.name + "" turns a null name into "null".
                            Rating rating1 = new Rating(review, rating+"", Global.phoneno, Global.name + "");
                            // push() creates a new unique child key under the gym, so reviews
                            // never overwrite each other.
                            mDatabaseRef.child(gymid).push().setValue(rating1);
                            // Rereads every rating stored under this gym to recompute the average.
                            mDatabaseRef.child(gymid).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.exists()) {
                                        int sum = 0, avg = 0, count = 0;
                                        for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                                            count++;
                                            Rating r = dataSnapshot1.getValue(Rating.class);
                                            // Each stored rating string is parsed back to an int.
                                            // A non-numeric value would throw
                                            // NumberFormatException here.
                                            int rating = Integer.parseInt(r.getRating());
                                            sum += rating;
                                        }
                                        // Integer division truncates. Ratings 5, 4, 3 and 2 sum to
                                        // 14 over 4 entries, giving 3.
                                        avg = sum / count;

                                        // Finds gym records whose gymid field equals this gym key;
                                        // the average is written to each match.
                                        Query query = cDatabaseRef.orderByChild("gymid").equalTo(gymid + "");
                                        // Copied into an effectively final local so the anonymous
                                        // listener below can capture it.
                                        int finalAvg = avg;
                                        query.addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                                                    // The average is stored as a string in the gym
                                                    // record's rating field.
                                                    cDatabaseRef.child(dataSnapshot1.getKey()).child("rating").setValue("" + finalAvg);
                                                    Toast.makeText(getApplicationContext(), "Rating Added Successfully", Toast.LENGTH_LONG).show();
                                                    // finish runs inside the loop, on the first match.
                                                    // If no gym record matches, there is no toast and no
                                                    // finish.
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                                // A cancelled read releases the lock so the user can
                                                // submit again.
                                                submitting = 0;
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    submitting = 0;
                                }
                            });
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        submitting=0;
                    }
                });
            }
        }
    }
}
