/*
 * Moves an an struct between a dg and its fields, with the same crossed dispatch: generic a goes
 * to the typed b that passes values to proto, generic b to the typed a that fills the struct.
 * Fields 1 and 2 are both kept only with type value 11, neither is required, and j() runs after
 * reading and before writing.
 */
package u.aly;

class an$a extends dq {

  @Override
  public void a(dg proto, ch _struct) throws cn {
    b(proto, (an) _struct);
  }

  @Override
  public void b(dg proto, ch _struct) throws cn {
    a(proto, (an) _struct);
  }

  public void a(dg proto, an struct) throws cn {
    proto.j();
    while (true) {
      db header = proto.l();
      // field type 0 ends the struct
      if (header.b == 0) {
        break;
      }
      switch (header.c) {
        case 1:
          if (header.b == 11) {
            struct.a = proto.z();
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
        default:
          dj.a(proto, header.b);
      }
      proto.m();
    }
    proto.k();

    struct.j();
  }

  public void b(dg proto, an struct) throws cn {
    struct.j();

    proto.a(an.d);
    // A null field is left out entirely, so reading the output back never calls that field's
    // a(true) or b(true).
    if (struct.a != null) {
      proto.a(an.e_2);
      proto.a(struct.a);
      proto.c();
    }
    if (struct.b != null) {
      proto.a(an.f);
      proto.a(struct.b);
      proto.c();
    }
    proto.d();
    proto.b();
  }
}
