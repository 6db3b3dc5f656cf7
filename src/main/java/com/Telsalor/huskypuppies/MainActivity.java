/*
 * Builds a launcher list whose rows are string resources, each paired by index with an action that
 * opens a store link given a Context. onCreate creates the interstitial helper first, fills labels
 * and links through addLink, and then shows the labels in a ListView through an ArrayAdapter. A
 * tap hands the helper a Runnable for the tapped position, and the helper decides when it runs.
 */
package com.Telsalor.huskypuppies;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The launcher: a list of the store links; a tap opens the link through the interstitial helper.
 */
public class MainActivity extends Activity {
	private final List<String> labels = new ArrayList<>();
	/**
	 * Index-aligned with labels: links.get(i) is the action for the row showing labels.get(i).
	 */
	private final List<Consumer<Context>> links = new ArrayList<>();
	private InterstitialHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The constructor starts loading the ad before any tap. RUN_AFTER_DISMISS_OR_FAIL holds a
		// tapped link until the ad is closed or fails.
		helper = new InterstitialHelper(this, InterstitialState.RUN_AFTER_DISMISS_OR_FAIL);
		addLink(R.string.Googleplay_1617897526_5e15bfd1f2_sublink, new Googleplay_1617897526_5e15bfd1f2()::runIntent);
		addLink(R.string.Googleplay_1617897557_9c67ceb947_sublink, new Googleplay_1617897557_9c67ceb947()::runIntent);
		addLink(R.string.Googleplay_1617897594_c8aacfbb47_sublink, new Googleplay_1617897594_c8aacfbb47()::runIntent);
		addLink(R.string.Googleplay_1617897631_c8d91e62bc_sublink, new Googleplay_1617897631_c8d91e62bc()::runIntent);
		addLink(R.string.Googleplay_1617897691_ae218c9fde_sublink, new Googleplay_1617897691_ae218c9fde()::runIntent);
		addLink(R.string.Googleplay_1617897717_001e002da2_sublink, new Googleplay_1617897717_001e002da2()::runIntent);
		addLink(R.string.Googleplay_1617897741_c562a34f38_sublink, new Googleplay_1617897741_c562a34f38()::runIntent);
		addLink(R.string.Googleplay_1617906349_e54cab73dd_sublink, new Googleplay_1617906349_e54cab73dd()::runIntent);
		addLink(R.string.Googleplay_1617906403_543477c576_sublink, new Googleplay_1617906403_543477c576()::runIntent);
		addLink(R.string.Googleplay_1617906475_80bf2cbdc0_sublink, new Googleplay_1617906475_80bf2cbdc0()::runIntent);
		addLink(R.string.Googleplay_1617906512_9dafe74ce0_sublink, new Googleplay_1617906512_9dafe74ce0()::runIntent);
		addLink(R.string.Googleplay_1617906552_b04b5349fc_sublink, new Googleplay_1617906552_b04b5349fc()::runIntent);
		// The Market rows follow the twelve Googleplay rows, so Market286923 sits at position 12.
		addLink(R.string.Market286923_sublink, new Market286923()::runIntent);
		addLink(R.string.Market286924_sublink, new Market286924()::runIntent);
		addLink(R.string.Market286925_sublink, new Market286925()::runIntent);
		addLink(R.string.Market286926_sublink, new Market286926()::runIntent);

		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
		list.setOnItemClickListener((parent, view, position, id) ->
				helper.requestShow(() -> links.get(position).accept(this)));
		setContentView(list);
	}

	/**
	 * Neither list grows anywhere else, so row and link indexes always match. The label is
	 * resolved here, so the adapter holds plain strings.
	 */
	private void addLink(int label, Consumer<Context> link) {
		labels.add(getString(label));
		links.add(link);
	}
}
