package com.wellario.seattleclouds;

import android.app.Fragment;

/** The pages' base class. Ad serving is not rebuilt here, so it adds nothing to Fragment. */
public class SCAdFragment extends Fragment {
}
