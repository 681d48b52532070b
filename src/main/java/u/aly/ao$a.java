/*
 * Moves an ao struct of ten fields between a dg and its fields; generic a goes to the typed b that
 * passes values to proto, generic b to the typed a that fills the struct. Reading loops until type
 * value 0 and accepts each field id only with its expected type value, 11 for fields read by z()
 * and 8 for those read by w(). No field is required, and struct.H() runs after reading and before
 * writing.
 */
package u.aly;

class ao$a extends dq {

  @Override
  public void a(dg iprot, ch _struct) throws cn {
    b(iprot, (ao) _struct);
  }

  @Override
  public void b(dg oprot, ch _struct) throws cn {
    a(oprot, (ao) _struct);
  }

  public void a(dg proto, ao struct) throws cn {
    proto.j();
    while (true) {
      db header = proto.l();
      // field type 0 ends the struct
      if (header.b == 0) {
        break;
      }
      // Cases are listed out of id order, which has no effect since the switch matches each id
      // directly.
      switch (header.c) {
        case 1:
          if (header.b == 11) {
            struct.a = proto.z();
            struct.a(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        case 10:
          if (header.b == 8) {
            struct.j = proto.w();
            struct.j(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        case 9:
          if (header.b == 11) {
            struct.i = proto.z();
            struct.i(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        case 8:
          if (header.b == 11) {
            struct.h = proto.z();
            struct.h(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        case 7:
          if (header.b == 11) {
            struct.g = proto.z();
            struct.g(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        case 6:
          if (header.b == 11) {
            struct.f = proto.z();
            struct.f(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        case 5:
          if (header.b == 8) {
            // Field 5 arrives as the w() value converted by bk.a; writing emits e_2.a() in its
            // place.
            struct.e_2 = bk.a(proto.w());
            struct.e(true);
          } else {
            dj.a(proto, header.b);
          }
          break;
        case 4:
          if (header.b == 11) {
            struct.d = proto.z();
            struct.d(true);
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

    struct.H();
  }

  public void b(dg proto, ao struct) throws cn {
    struct.H();

    // Fields are emitted in id order 1 to 10, each skipped when null or when its guard call
    // returns false.
    proto.a(ao.l);
    if (struct.a != null) {
      proto.a(ao.m);
      proto.a(struct.a);
      proto.c();
    }
    // Field 2 needs both a non-null value and struct.i(); fields 4, 8 and 9 pair their null checks
    // with o(), A() and D() the same way.
    if (struct.b != null && struct.i()) {
      proto.a(ao.n);
      proto.a(struct.b);
      proto.c();
    }
    // Fields 3 and 10 have no null check and are gated only by l() and G().
    if (struct.l()) {
      proto.a(ao.o);
      proto.a(struct.c);
      proto.c();
    }
    if (struct.d != null && struct.o()) {
      proto.a(ao.p);
      proto.a(struct.d);
      proto.c();
    }
    if (struct.e_2 != null) {
      proto.a(ao.q);
      proto.a(struct.e_2.a());
      proto.c();
    }
    if (struct.f != null) {
      proto.a(ao.r);
      proto.a(struct.f);
      proto.c();
    }
    if (struct.g != null) {
      proto.a(ao.s);
      proto.a(struct.g);
      proto.c();
    }
    if (struct.h != null && struct.A()) {
      proto.a(ao.t);
      proto.a(struct.h);
      proto.c();
    }
    if (struct.i != null && struct.D()) {
      proto.a(ao.u_3);
      proto.a(struct.i);
      proto.c();
    }
    if (struct.G()) {
      proto.a(ao.v);
      proto.a(struct.j);
      proto.c();
    }
    proto.d();
    proto.b();
  }
}
