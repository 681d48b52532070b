/*
 * Moves an as struct between a dg and its fields, with generic a calling the typed b that passes
 * values to proto and generic b calling the typed a that fills the struct. Fields 1 and 4 are read
 * with x(), 2 with z(), 5 with w(), and field 3 is a map of z() keys to z() values. The reader
 * throws dh when e() is false, and t() runs after reading and before writing.
 */
package u.aly;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class as$a extends dq {

  @Override
  public void a(dg proto, ch _struct) throws cn {
    b(proto, (as) _struct);
  }

  @Override
  public void b(dg proto, ch _struct) throws cn {
    a(proto, (as) _struct);
  }

  public void a(dg proto, as struct) throws cn {
    proto.j();
    while (true) {
      db header = proto.l();
      // field type 0 ends the struct
      if (header.b == 0) {
        break;
      }
      switch (header.c) {
        case 1:
          if (header.b == 10) {
            struct.a = proto.x();
            struct.a(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        case 2:
          if (header.b == 11) {
            struct.b = proto.z();
            struct.b(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        case 3:
          if (header.b == 13) {
            dd mapHeader = proto.n();
            // Sizing at twice the count keeps HashMap's default 0.75 load factor from resizing
            // during the fill; e.g. 3 entries give capacity 6, rounded up to 8 buckets with
            // threshold 6. A negative count makes the constructor throw IllegalArgumentException.
            struct.c = new HashMap(2 * mapHeader.c);
            for (int i = 0; i < mapHeader.c; ++i) {
              String key = proto.z();
              String value = proto.z();
              // A repeated key overwrites its earlier value, so the map can end with fewer entries
              // than the count.
              struct.c.put(key, value);
            }
            proto.o();
            struct.c(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        case 4:
          if (header.b == 10) {
            struct.d = proto.x();
            struct.d(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        case 5:
          if (header.b == 8) {
            struct.e_2 = proto.w();
            struct.e(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        default:
          dj.a(proto, header.b);
      }
      proto.m();
    }
    proto.k();

    if (!struct.e()) {
      throw new dh("Required field 'ts' was not found in serialized data! Struct: " + toString());
    }
    struct.t();
  }

  public void b(dg proto, as struct) throws cn {
    struct.t();

    proto.a(as.g);
    proto.a(as.h);
    proto.a(struct.a);
    proto.c();
    if (struct.b != null) {
      proto.a(as.i);
      proto.a(struct.b);
      proto.c();
    }
    if (struct.c != null) {
      proto.a(as.j);
      // size() is sent so the reader's loop over mapHeader.c reads back the same number of key and
      // value pairs.
      proto.a(new dd((byte) 11, (byte) 11, struct.c.size()));
      for (Map.Entry entry : (Set<Map.Entry>) struct.c.entrySet()) {
        proto.a((String) entry.getKey());
        proto.a((String) entry.getValue());
      }
      proto.e();
      proto.c();
    }
    if (struct.p()) {
      proto.a(as.k);
      proto.a(struct.d);
      proto.c();
    }
    if (struct.s()) {
      proto.a(as.l);
      proto.a(struct.e_2);
      proto.c();
    }
    proto.d();
    proto.b();
  }
}
