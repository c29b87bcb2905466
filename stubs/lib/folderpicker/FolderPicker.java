/*
 * Stand-in for FolderPicker (lib.folderpicker, not served by Maven): an Activity that lists the folders of the
 * external storage, starting at its root. Tapping a folder opens it, ".." goes up, and "Select" returns the
 * open folder: RESULT_OK with its absolute path in the extra "data". Back cancels (RESULT_CANCELED).
 * It has to be declared in the app's AndroidManifest.xml.
 */
package lib.folderpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderPicker extends Activity {

    private static final String PARENT = "..";

    private final List<String> entries = new ArrayList<>();
    private File root;
    private File current;
    private TextView pathText;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = Environment.getExternalStorageDirectory();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        pathText = new TextView(this);
        Button selectButton = new Button(this);
        selectButton.setText("Select");
        selectButton.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("data", current.getAbsolutePath()));
            finish();
        });
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String name = entries.get(position);
            open(PARENT.equals(name) ? current.getParentFile() : new File(current, name));
        });
        layout.addView(pathText);
        layout.addView(selectButton);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);

        setResult(RESULT_CANCELED);
        open(root);
    }

    private void open(File folder) {
        current = folder;
        pathText.setText(folder.getAbsolutePath());
        entries.clear();
        if (!folder.equals(root)) {
            entries.add(PARENT);
        }
        File[] folders = folder.listFiles(File::isDirectory);
        if (folders != null) {
            List<String> names = new ArrayList<>();
            for (File child : folders) {
                names.add(child.getName());
            }
            Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
            entries.addAll(names);
        }
        adapter.notifyDataSetChanged();
    }
}
