/*
 * Lets the user search gyms by name. All records under the "gyms" database node are read once into
 * a master list. Each change to the search text rebuilds a second list, the one the RecyclerView
 * adapter shows, from the master entries whose name contains the text, ignoring case. Because the
 * adapter is bound to the filtered list, rows appear only after filterresults has copied matches
 * into it.
 */
package com.mellenex.gymmembershipapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.adapters.DisplayGymAdapter;
import com.mellenex.gymmembershipapp.modals.Gym;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class SearchGym extends AppCompatActivity {
    EditText searchgymet;
    RecyclerView searchgymrcv;
    /**
     * al is the list handed to the adapter and is cleared and refilled on every filter pass;
     * almain keeps every gym read from the database and is only appended to.
     */
    ArrayList<Gym> al,almain;
    DisplayGymAdapter myad;
    DatabaseReference mDatabaseRef,cDatabaseRef;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_gym);
        al=new ArrayList<>();
        almain=new ArrayList<>();

        searchgymet=findViewById(R.id.searchgymet);
        searchgymrcv=findViewById(R.id.searchgymrcv);
        searchgymrcv.setNestedScrollingEnabled(false);

        myad=new DisplayGymAdapter(al,getApplicationContext());
        searchgymrcv.setAdapter(myad);
        LinearLayoutManager mlayout=new LinearLayoutManager(getApplicationContext());
        searchgymrcv.setLayoutManager(mlayout);

        searchgymet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Runs on every keystroke, so the list reflects the whole current text, not just
               // the changed characters.
               filterresults(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mDatabaseRef= FirebaseDatabase.getInstance().getReference().child("gyms");
        mDatabaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing al leaves almain untouched; the loop appends one entry per child of
                // "gyms" to almain in the order the snapshot yields them.
                al.clear();
                for(DataSnapshot d : dataSnapshot.getChildren()){
                    Gym mg=d.getValue(Gym.class);
                    almain.add(mg);
                    myad.notifyDataSetChanged();
                }



            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }
    /**
     * Keeps almain's order. An empty string matches every name, so clearing the box shows all
     * gyms; text "fit" keeps "PowerFit" because both sides are lowercased before the contains
     * check.
     */
    public void filterresults(String text){
        al.clear();
        for(int j=0;j<almain.size();j++){
            if(almain.get(j).getName().toLowerCase().contains(text.toLowerCase())){
                al.add(almain.get(j));
                myad.notifyDataSetChanged();
            }
        }
        // Also when nothing matches, so the cleared list is shown empty.
        myad.notifyDataSetChanged();
    }


}
