/*
 * Caches a question row's three decoration views and two texts for reuse.
 */
package com.alnedor.adapter;

import android.view.View;
import android.widget.TextView;

class QuestionViewHolder {

	View view1,view2,view3;
	TextView tv_question,tv_repley;
	
}
