package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u;

final class b_2 extends u {

  private static final String[] z;
  static {
    String[] encoded = {"", "", "", ""};
    String[] decoded = new String[4];
    // XOR-decodes the message fragments used in the error text
    for (int n = 0; n < encoded.length; n++) {
      char[] chars = encoded[n].toCharArray();
      int i = 0;
      do {
        int key;
        switch (i % 5) {
        case 0:
          key = 27;
          break;
        case 1:
          key = 32;
          break;
        case 2:
          key = 76;
          break;
        case 3:
          key = 35;
          break;
        default:
          key = 44;
          break;
        }
        chars[i] = (char) (key ^ chars[i]);
        i++;
      } while (i < chars.length);
      decoded[n] = new String(chars).intern();
    }
    z = decoded;
  }

  @Override
  public final void a(a_2 reader) {
	  if ((reader instanceof h))
	  {
	      ((h)reader).o();
	      return;
	    }

	    int i = reader.i;
	    if (i == 0) {
	      i = a_2.access$1100(reader);
	    }
	    if (i == 13) {
	      reader.i = 9;
	      return;
	    }
	    if (i == 12) {
	      reader.i = 8;
	      return;
	    }
	    if (i == 14)
	    {
	      reader.i = 10;
	      return;
	    }
	    throw new IllegalStateException(z[2] + reader.f() + z[0] + a_2.access$1200(reader) + z[1] + reader.u() + z[3] + reader.q());

  }
}
