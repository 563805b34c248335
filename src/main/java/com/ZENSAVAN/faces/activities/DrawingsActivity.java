package com.ZENSAVAN.faces.activities;

import androidx.appcompat.app.AppCompatActivity;

public class DrawingsActivity extends AppCompatActivity {
}
