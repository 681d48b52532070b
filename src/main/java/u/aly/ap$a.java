/*
 * Moves an ap struct of three fields, each read with w() under type value 8, between a dg and its
 * fields, with generic a calling the typed writer b and generic b the typed reader a. The reader
 * throws dh when e() is false and then when i() is false, naming the missing field, and struct.m()
 * runs after reading and before writing.
 */
package u.aly;

class ap$a extends dq {

  @Override
  public void a(dg proto, ch _struct) throws cn {
    b(proto, (ap) _struct);
  }

  @Override
  public void b(dg proto, ch _struct) throws cn {
    a(proto, (ap) _struct);
  }

  public void a(dg proto, ap struct) throws cn {
    proto.j();
    while (true) {
      db header = proto.l();
      // field type 0 ends the struct
      if (header.b == 0) {
        break;
      }
      switch (header.c) {
        case 1:
          if (header.b == 8) {
            struct.a = proto.w();
            struct.a(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        case 2:
          if (header.b == 8) {
            struct.b = proto.w();
            struct.b(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        case 3:
          if (header.b == 8) {
            struct.c = proto.w();
            struct.c(true);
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
      throw new dh("Required field 'successful_requests' was not found in serialized data! Struct: " + toString());
    }
    if (!struct.i()) {
      throw new dh("Required field 'failed_requests' was not found in serialized data! Struct: " + toString());
    }
    struct.m();
  }

  public void b(dg proto, ap struct) throws cn {
    struct.m();

    proto.a(ap.e_2);
    // Fields 1 and 2 are written with no presence or null check; only field 3 waits on l().
    proto.a(ap.f);
    proto.a(struct.a);
    proto.c();
    proto.a(ap.g);
    proto.a(struct.b);
    proto.c();
    if (struct.l()) {
      proto.a(ap.h);
      proto.a(struct.c);
      proto.c();
    }
    proto.d();
    proto.b();
  }
}
