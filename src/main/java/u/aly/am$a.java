/*
 * Moves an am struct between a dg and its fields. Generic a(dg, ch) calls typed b, which passes
 * the struct's values to proto, while generic b calls typed a, which fills the struct. The reader
 * keeps field 1 only with type value 10, throws dh when e() is false, and f() runs after reading
 * and before writing.
 */
package u.aly;

class am$a extends dq {

  @Override
  public void a(dg proto, ch _struct) throws cn {
    b(proto, (am) _struct);
  }

  @Override
  public void b(dg proto, ch _struct) throws cn {
    a(proto, (am) _struct);
  }

  public void a(dg proto, am struct) throws cn {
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
        default:
          dj.a(proto, header.b);
      }
      proto.m();
    }
    proto.k();

    if (!struct.e()) {
      throw new dh("Required field 'ts' was not found in serialized data! Struct: " + toString());
    }
    struct.f();
  }

  public void b(dg proto, am struct) throws cn {
    struct.f();

    proto.a(am.c);
    proto.a(am.d);
    proto.a(struct.a);
    proto.c();
    proto.d();
    proto.b();
  }
}
