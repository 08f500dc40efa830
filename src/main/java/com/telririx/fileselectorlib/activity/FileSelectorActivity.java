/*
 * onCreate reads the fileTypes extra, lets collect walk external storage recursively into files,
 * then shows each file's name in a ListView. Names are built from files in the same order, so a
 * tapped position indexes straight into files. matches compares the lower-cased name with each
 * lower-cased suffix.
 */
package com.telririx.fileselectorlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the files under external storage whose names end with one of the extra fileTypes (all
 * files when none is given); a tap returns RESULT_OK with the file's path as filePath.
 */
public class FileSelectorActivity extends Activity {

    /**
     * The list order must stay the same as the adapter's names, because item positions index into
     * this list.
     */
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择文件");
        List<String> fileTypes = getIntent().getStringArrayListExtra("fileTypes");
        // A missing extra becomes an empty list, which matches treats as accepting every file.
        collect(Environment.getExternalStorageDirectory(), fileTypes == null ? new ArrayList<>() : fileTypes);
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The result is the absolute path under the key filePath.
            setResult(RESULT_OK, new Intent().putExtra("filePath", files.get(position).getAbsolutePath()));
            finish();
        });
        setContentView(listView);
    }

    private void collect(File folder, List<String> fileTypes) {
        // listFiles returns null for a non-directory or unreadable folder, and that branch simply
        // stops.
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Descends into every subdirectory before moving on to the next sibling.
                collect(child, fileTypes);
            } else if (matches(child.getName().toLowerCase(Locale.ROOT), fileTypes)) {
                files.add(child);
            }
        }
    }

    private boolean matches(String name, List<String> fileTypes) {
        if (fileTypes.isEmpty()) {
            return true;
        }
        for (String type : fileTypes) {
            // A plain suffix test: ".PDF" matches "a.pdf", and "pdf" without a dot also matches
            // "apdf".
            if (name.endsWith(type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
