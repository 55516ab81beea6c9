/*
 * Base of the record fields: subclasses move values between v and a Swing component, and vldOnline
 * reports changes to the owning record.
 */
package fme;

/**
 * A field of a record: its tag, its value v in stored form, and the component that shows it.
 * A change made by the user reaches the record through vldOnline, which calls on_update(tag).
 */
abstract class CHCampo {

	String tag;
	String v = "";
	CBRegisto owner;

	CHCampo(String _tag, CBRegisto _owner) {
		tag = _tag;
		owner = _owner;
	}

	/** Takes v from the component; false (v kept and shown again) when the text is refused. */
	abstract boolean take(boolean interact);

	/** Shows v in the component. */
	abstract void show();

	String getStringValue() {
		return v;
	}

	void setStringValue(String s) {
		// setStringValue never stores null; null becomes an empty string.
		v = s == null ? "" : s;
		show();
	}

	boolean isEmpty() {
		return v.trim().length() == 0;
	}

	void clear() {
		setStringValue("");
	}

	void extract() {
		take(false);
	}

	double valueAsDouble() {
		return _lib.to_double(v);
	}

	/** Takes the user's input, telling about a refusal; the record hears of a changed value. */
	boolean vldOnline() {
		String old = v;
		boolean ok = take(true);
		// Only a real change, and only when there is an owner, reaches on_update. Refused text
		// keeps v, so it stays silent.
		if (!v.equals(old) && owner != null) owner.on_update(tag);
		return ok;
	}
}
