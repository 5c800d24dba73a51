/*
 * Local stand-in for the cooperative's servers, for the tests and the start command only: it is
 * not the real service. One HTTPS server on 127.0.0.1:443 answers every host the app names
 * (../hosts points them here), with state in memory seeded from data.json:
 *   /api/<name>           the JSON services of retrofit/Rest.java (and /api/pagos/getDireccion)
 *   /node/socket.io       Socket.IO 2 (Engine.IO 3) for socket.io-client 0.6.0, event "notif-psjonl"
 *   /v2/pasajes?submit=ingresoFactele&...  the card gateway: a billing stand-in that declines
 *                         (notifies "fallo") unless test code set it to paid
 *   /v2/pasajes/boleto/<n>  ticket PDF; /v2/.../*.png|jpg|svg and /publicidad/*  placeholder PNGs
 *   /__stub/pasarela (POST {"pagado":true}), /__stub/correos, /__stub/reset: for test code only
 *   /__stub/corte (POST): the next ticket PDF breaks off midway (the connection drops), for test code only
 * Certificate, made once (hosts = every name in ../hosts):
 *   openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=www.pasajes.example
 *     -addext "subjectAltName=DNS:<each host>,DNS:localhost,IP:127.0.0.1" -keyout ../certs/server.key -out ../certs/server.crt
 *   keytool -importcert -noprompt -alias stub -file ../certs/server.crt -keystore ../certs/truststore.p12 -storetype PKCS12 -storepass changeit
 */
'use strict';
const https = require('https'), fs = require('fs'), path = require('path'), crypto = require('crypto'), zlib = require('zlib');

const SEED = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const CFG = SEED.config;
const DAY = 864e5, MIN = 6e4, E2000 = Date.UTC(2000, 0, 1), OFF = CFG.utc_offset_horas * 3600e3;
let S; // the whole state

// ---------- time (local Ecuador time as ms since 2000-01-01; a day number dn = whole days) ----------
const now = () => Date.now() + OFF - E2000;
const hoy = () => Math.floor(now() / DAY);
const pad = n => String(n).padStart(2, '0');
const fecha = dn => { const d = new Date(E2000 + dn * DAY); return `${pad(d.getUTCDate())}/${pad(d.getUTCMonth() + 1)}/${d.getUTCFullYear()}`; };
const fechaHora = (ms, seg) => {
  const d = new Date(E2000 + ms);
  return fecha(Math.floor(ms / DAY)) + ` ${pad(d.getUTCHours())}:${pad(d.getUTCMinutes())}` + (seg ? ':' + pad(d.getUTCSeconds()) : '');
};
const hhmm = m => `${pad(Math.floor(m / 60))}:${pad(m % 60)}`;
const minutos = h => { const [a, b] = h.split(':'); return a * 60 + +b; };
const diaSemana = dn => (dn + 6) % 7; // 0 = Sunday (1 Jan 2000 was a Saturday)
function parseDia(s) {
  s = String(s == null ? '' : s).trim(); let m;
  if ((m = /^([+-]\d+)$/.exec(s))) return hoy() + +m[1];
  if ((m = /^(\d{1,2})[/-](\d{1,2})[/-](\d{4})/.exec(s))) return (Date.UTC(+m[3], m[2] - 1, +m[1]) - E2000) / DAY;
  if ((m = /^(\d{4})-(\d{1,2})-(\d{1,2})/.exec(s))) return (Date.UTC(+m[1], m[2] - 1, +m[3]) - E2000) / DAY;
  return null;
}

// ---------- small helpers ----------
const r2 = x => Math.round(x * 100) / 100;
const by = (arr, k, v) => arr.find(x => String(x[k]) === String(v));
const lugar = c => by(S.lugares, 'lol_codigo', c);
const ofpDe = c => by(S.formas_pago, 'ofp_codigo', c);
const hmac = (k, s) => crypto.createHmac('sha256', k).update(s).digest();
class Fail { constructor(status, body) { this.status = status; this.body = body; } }
// The app's error convention: HTTP 400 with status_code, app_code and msg (its interceptor shows msg).
const fail = (app_code, msg) => new Fail(400, { status_code: 400, app_code, msg });
// Commission formulas only hold numbers and + - * / ( ) once their placeholders are replaced.
function evaluar(f) { if (!/^[-+*/(). 0-9]*$/.test(f)) throw new Error('fórmula inválida: ' + f); return f.trim() ? Number(Function('return (' + f + ')')()) : 0; }
function cedulaValida(c) {
  if (!/^\d{10}$/.test(c) || +c.slice(0, 2) < 1 || +c.slice(0, 2) > 24 || +c[2] > 5) return false;
  let s = 0; for (let i = 0; i < 9; i++) { let p = c[i] * (i % 2 ? 1 : 2); if (p > 9) p -= 9; s += p; }
  return (10 - s % 10) % 10 === +c[9];
}
const tipoId = (c, ext) => ext ? '08' : /^\d{13}$/.test(c) && c.endsWith('001') ? '04' : /^\d{10}$/.test(c) ? '05' : '08';
const idValida = (c, ext) => { const t = tipoId(c, ext); return t === '05' ? cedulaValida(c) : t === '04' ? cedulaValida(c.slice(0, 10)) : String(c).length >= 5; };
function partirNombre(n) { const w = String(n || '').trim().split(/\s+/).filter(Boolean); const k = w.length > 2 ? 2 : 1; return { ape: w.slice(0, k).join(' '), nom: w.slice(k).join(' ') }; }
const enmascarar = e => e.replace(/^(.)[^@]*/, '$1***');

// ---------- JWT (HS256, as jjwt 0.9.1 makes and reads them) ----------
const b64u = b => Buffer.from(b).toString('base64url');
function firmar(claims) { const h = b64u(JSON.stringify({ alg: 'HS256' })) + '.' + b64u(JSON.stringify(claims)); return h + '.' + b64u(hmac(CFG.clave_servidor, h)); }
// Tokens signed by this server or re-signed by the app with its own literal keys are accepted.
function verificar(tok) {
  const p = String(tok || '').replace(/^Bearer\s+/i, '').replace(/^"+|"+$/g, '').trim().split('.');
  if (p.length !== 3) return null;
  for (const k of [CFG.clave_servidor, ...CFG.claves_app]) if (b64u(hmac(k, p[0] + '.' + p[1])) === p[2]) {
    try { return JSON.parse(Buffer.from(p[1], 'base64url').toString('utf8')); } catch (e) { return null; }
  }
  return null;
}
const datc = u => hmac(CFG.clave_servidor, 'datc:' + u.refcedruc + ':' + u.clave).toString('hex').slice(0, 16);
// A token's clave is the one the app holds: the password right after login, or datc once it asked for it.
function usuario(tok) {
  const c = verificar(tok);
  const u = c && (c.user_codigo != null ? by(S.usuarios, 'user_codigo', c.user_codigo) : by(S.usuarios, 'refcedruc', c.refcedruc));
  if (!u || (c.refcedruc != null && String(c.refcedruc) !== u.refcedruc) || (c.clave != null && c.clave !== datc(u) && c.clave !== u.clave))
    throw fail(1010, 'Su sesión no es válida, ingrese nuevamente');
  return u;
}
const sesion = req => usuario(req.headers.authorization);
function tokenDe(u) {
  u.user_vsesion = (u.user_vsesion || 0) + 1;
  return firmar({ refcedruc: u.refcedruc, user_vsesion: u.user_vsesion, emp_codigo: by(S.empresas, 'temp_codigo', 6).emp_codigo, user_codigo: u.user_codigo,
    login: true, refmovil: u.refmovil, cta_type: u.cta_type, refrazonsocial: u.refrazonsocial, refemail: u.refemail, iat: Math.floor(Date.now() / 1000) });
}
function persona(ced) {
  const u = by(S.usuarios, 'refcedruc', ced);
  if (u) return { cedula: u.refcedruc, nombre: u.refrazonsocial, movil: u.refmovil, email: u.refemail };
  return by(S.registro_civil, 'cedula', ced) || null;
}
function correo(para, asunto, texto, adjunto) { S.correos.push({ de: CFG.correo_remitente, para, asunto, texto, adjunto: adjunto || null, fecha: fechaHora(now(), true) }); }

// ---------- departures: trb_codigo = hor_codigo * 100000 + day number ----------
function salida(trb) {
  trb = +trb; const h = by(S.horarios, 'hor_codigo', Math.floor(trb / 1e5)), dn = trb % 1e5;
  if (!h || (h.dias && !h.dias.includes(diaSemana(dn)))) return null;
  const ru = by(S.rutas, 'ru_codigo', h.ru_codigo), emp = by(S.empresas, 'temp_codigo', ru.temp_codigo), t = dn * DAY + minutos(h.hora) * MIN;
  return { trb, h, ru, emp, dn, t, bus: by(S.buses, 'bus_codigo', h.bus_codigo), cierre: t - (+emp.temp_tiempo) * MIN };
}
const salidasDel = (dn, f) => S.horarios.map(h => salida(h.hor_codigo * 1e5 + dn)).filter(s => s && f(s)).sort((a, b) => a.t - b.t);
const filas = bus => S.mapas[bus.mapa].map(f => f.split(/\s+/).map(Number));
const numeros = bus => filas(bus).flat().filter(n => n > 0);
function expirar() { for (const r of S.ordenes) if (r.estado === 'T' && r.fecexp < now()) r.estado = 'E'; }
const vivas = () => S.ordenes.filter(r => r.estado === 'T' || r.estado === 'F');
function ocupados(trb, excepto) { const o = new Set(); for (const r of vivas()) if (r.trb === trb && r !== excepto) r.asientos.forEach(a => o.add(+a.asb_numasiento)); return o; }
const libres = s => numeros(s.bus).length - ocupados(s.trb).size - s.bus.bloqueados.length;

function horarioJson(s) {
  const o = lugar(s.ru.origen), d = lugar(s.ru.destino);
  return { ru_codigo: s.ru.ru_codigo, hor_codigo: s.h.hor_codigo, trb_codigo: s.trb, trb_fecha: fecha(s.dn), hora_salida: s.h.hora, temp_codigo: s.emp.temp_codigo,
    lug_codorigen: o.lol_codigo, lug_coddestino: d.lol_codigo, lugar_origen: o.lol_nombre, lugar_destino: d.lol_nombre, ru_origen: o.lol_nombre, ru_destino: d.lol_nombre,
    ru_pvp1: s.ru.precio, ru_via: s.ru.via, trp_desc: s.ru.servicio, num_disp: libres(s), bus_pasaj: numeros(s.bus).length, bus_numero: s.bus.bus_numero,
    bus_codigo: s.bus.bus_codigo, fecha_hora_llegada: fechaHora(s.t + s.ru.minutos * MIN), direcc_origen: o.direccion, direcc_destino: d.direccion };
}

// ---------- promotions, coupons and prices ----------
const SIN_PROMO = { aplica: null, tpr_asume: 0, tpr_valor: null, tpr_porcen: null, tpr_valmin: null, tpr_codigo: null, tcu_codigo: null, msg: null, tpr_descri: null, tpr_tipoprom: null };
const promoJson = (p, aplica, msg, tcu) => ({ aplica, tpr_asume: p.tpr_asume, tpr_valor: p.tpr_valor, tpr_porcen: p.tpr_porcen, tpr_valmin: p.tpr_valmin,
  tpr_codigo: p.tpr_codigo, tcu_codigo: tcu == null ? null : tcu, msg: msg || null, tpr_descri: { promo: p.promo, pre_promo: p.pre_promo || null }, tpr_tipoprom: p.tpr_tipoprom });
function promoAuto(s) {
  const p = S.promociones.find(x => x.ru_codigo === s.ru.ru_codigo);
  if (!p) return SIN_PROMO;
  const ok = p.dias.includes(diaSemana(s.dn));
  return promoJson(p, ok, ok ? null : p.pre_promo);
}
function promoCupon(c, s, u, viaje, extra) {
  const usos = vivas().filter(r => r.user === u.user_codigo && r.tcu === c.tcu_codigo).length + (extra || 0);
  const msg = c.temp_codigo !== s.emp.temp_codigo ? 'El cupón no es válido para esta cooperativa'
    : hoy() < parseDia(c.desde) || hoy() > parseDia(c.hasta) ? 'El cupón ya no está vigente'
    : c.solo_ida_y_vuelta && String(viaje) !== '2' ? 'El cupón solo aplica a viajes de ida y vuelta'
    : usos >= c.usos_por_usuario ? 'Usted ya usó este cupón' : null;
  return promoJson(c, !msg, msg, c.tcu_codigo);
}
function valserv(ofp, temp, precio) {
  const en = (v) => v.ofp_codigo === ofp && precio >= v.vse_valini && precio <= v.vse_valsup;
  const v = S.valservicio_emp.find(x => x.temp_codigo === temp && en(x)) || S.valservicio.find(en);
  return v ? v.vse_valserv : 0;
}
// The same arithmetic as the app's totals: tickets + commission + terminal fees - discount.
function calcular(s, cant, ofp, promo) {
  const precio = s.ru.precio, boletos = r2(precio * cant), tasa = lugar(s.ru.origen).tasa, tasas = r2(tasa * cant);
  let dcto = 0;
  if (promo && promo.aplica && (promo.tpr_valmin == null || boletos >= promo.tpr_valmin))
    dcto = promo.tpr_valor != null ? promo.tpr_valor : r2(boletos * promo.tpr_porcen);
  const vs = valserv(ofp.ofp_codigo, s.emp.temp_codigo, precio);
  const f = ofp.ofp_comision.replace(/\{cant\}/g, cant).replace(/\{valor_boleto\}/g, boletos).replace(/\{preciou\}/g, precio)
    .replace(/\{valor_tasa\}/g, tasa).replace(/\{dcto\}/g, dcto).replace(/\{vse_valserv\}/g, vs);
  // The total is rounded where the app rounds it: once, from the unrounded commission (4.895 is 4.89, not 4.90).
  const c = evaluar(f), comision = r2(c), total = r2(Math.round((precio * cant + c + tasa * cant) * 1e6) / 1e6 - dcto);
  return { cant, precio, boletos, tasa, tasas, dcto, comision, total, puntos: ofp.ofp_factorptos ? r2(total / ofp.ofp_factorptos) : 0 };
}

// ---------- orders: one per leg (tonl_codigo); a round trip links its two legs with "par" ----------
function crearOrden(u, s, asientos, ofp, calc, estado, factura, extra) {
  const r = Object.assign({ tonl: ++S.seq.tonl, trn: ++S.seq.trn, user: u.user_codigo, temp: s.emp.temp_codigo, ofp: ofp.ofp_codigo, estado, trb: s.trb,
    asientos, creada: now(), fecexp: null, par: null, ida: true, tcu: null, tpr: null, factura }, calc, extra || {});
  S.ordenes.push(r);
  return r;
}
const par = r => r.par ? by(S.ordenes, 'tonl', r.par) : null;
const grupo = r => [r, par(r)].filter(Boolean);
function pagar(u, r) { r.estado = 'F'; r.pagada = now(); u.puntos = r2(u.puntos + r.puntos); }
function propia(u, tonl, campo) {
  const r = by(S.ordenes, campo || 'tonl', tonl);
  if (!r || r.user !== u.user_codigo) return null;
  return r;
}
function facturaDe(u) {
  const n = partirNombre(u.refrazonsocial);
  return { clp_cedruc: u.refcedruc, clp_apelli: n.ape, clp_nombre: n.nom, clp_email: u.refemail, clp_movil: u.refmovil, clp_direcc: u.direccion };
}

// Checks one leg of a booking request (seats, passengers, promotion) without changing the state.
function tramo(leg, u, ofp, idx, viaje, usados, excepto) {
  const s = salida((leg.horario || {}).trb_codigo);
  if (!s) throw fail(1004, 'El horario elegido ya no existe');
  if (now() >= s.cierre) throw fail(1008, `La venta para la salida de las ${s.h.hora} del ${fecha(s.dn)} está cerrada`);
  const sel = Array.isArray(leg.asientosSel) ? leg.asientosSel : [];
  if (!sel.length) throw fail(1002, 'Elija al menos un asiento');
  const mapa = new Set(numeros(s.bus)), occ = ocupados(s.trb, excepto), asientos = [], tomados = usados.asientos;
  for (const a of sel) {
    const n = Number(a.asb_numasiento);
    if (!mapa.has(n) || s.bus.bloqueados.includes(n)) throw fail(1004, `El asiento ${a.asb_numasiento} no está disponible en este bus`);
    if (occ.has(n) || tomados.has(s.trb + ':' + n)) throw fail(1000, `El asiento ${n} ya fue ocupado por otro pasajero, elija otro asiento`);
    const ced = String(a.clp_cedruc || '').trim(), nom = String(a.asb_pasajero || '').trim();
    if (!ced || !nom) throw fail(1002, `Ingrese la identificación y el nombre del pasajero del asiento ${n}`);
    tomados.add(s.trb + ':' + n);
    asientos.push({ asb_numasiento: n, asb_cedruc: ced, asb_pasajero: nom.toUpperCase() });
  }
  const pc = leg.promocion || {};
  let promo = null;
  if (pc.tcu_codigo != null) {
    const c = by(S.cupones, 'tcu_codigo', pc.tcu_codigo), p = c && promoCupon(c, s, u, viaje, usados.cupones[c.tcu_codigo]);
    if (p && p.aplica && (idx === 0 || p.tpr_tipoprom > 2)) { promo = p; usados.cupones[c.tcu_codigo] = (usados.cupones[c.tcu_codigo] || 0) + 1; }
  } else if (pc.tpr_codigo != null) {
    const p = promoAuto(s);
    if (p.aplica && (idx === 0 || p.tpr_tipoprom > 2)) promo = p;
  }
  return { s, asientos, promo, calc: calcular(s, asientos.length, ofp, promo) };
}

// ---------- JSON of the user's tickets ----------
function itemBoleto(r, suf) {
  const s = salida(r.trb), o = ofpDe(r.ofp), x = {};
  Object.entries({ tonl_codigo: r.tonl, trn_codigo: r.trn, temp_codigo: r.temp, ofp_codigo: r.ofp, tbo_origen: lugar(s.ru.origen).lol_nombre,
    tbo_destino: lugar(s.ru.destino).lol_nombre, tbo_fecsalida: fechaHora(s.t), tbo_numbus: s.bus.bus_numero, tonl_valor: r.total }).forEach(([k, v]) => { x[k + suf] = v; });
  if (!suf) Object.assign(x, { tonl_debito: o.tonl_debito, ofp_descri: o.ofp_descri, tbo_fecexp: r.fecexp ? fechaHora(r.fecexp) : '' });
  return x;
}
function bol(r) {
  const o = ofpDe(r.ofp);
  return { trn_codigo: r.trn, temp_codigo: r.temp, tonl_codigo: r.tonl, ofp_codigo: r.ofp, tonl_debito: o.tonl_debito, ofp_descri: o.ofp_descri,
    tbo_fecexp: r.fecexp ? fechaHora(r.fecexp) : fechaHora(r.creada), tbo_valtasas: r.tasas, tonl_valdcto: r.dcto, ofp_comision: r.comision.toFixed(2),
    tonl_valor: r.total, tbo_valserv: r.comision, tonl_puntos: r.puntos,
    tbo_asientos: r.asientos.map(a => ({ asb_numasiento: String(a.asb_numasiento), asb_cedruc: a.asb_cedruc, asb_pasajero: a.asb_pasajero })) };
}
function datosDoc(r) {
  const s = salida(r.trb), o = lugar(s.ru.origen), d = lugar(s.ru.destino), f = r.factura;
  return { trn_docpen: r.estado === 'F' ? 'F' : 'T', alm_razsoc: s.emp.emp_razons, trn_codigo: r.trn, clp_cedruc: f.clp_cedruc,
    clp_apenom: `${f.clp_apelli} ${f.clp_nombre}`.trim(), clp_direcc: f.clp_direcc || '', clp_telefo: f.clp_movil || '', trn_fecha: fechaHora(r.creada),
    dtb_fecha: fecha(s.dn), dtb_hora: s.h.hora, origen: o.lol_nombre, direcc_origen: o.direccion, destino: d.lol_nombre, direcc_destino: d.direccion,
    bus_numero: s.bus.bus_numero, ru_via: s.ru.via, trp_desc: s.ru.servicio, dtb_numasientos: r.asientos.map(a => a.asb_numasiento).join(','),
    dtb_total: r.total.toFixed(2), cant: r.cant };
}
function textosReserva(r, lista) {
  const o = ofpDe(r.ofp), total = r2(grupo(r).reduce((t, x) => t + x.total, 0)).toFixed(2);
  return lista.map(t => Object.assign({}, t, { texto: t.texto.replace(/\{tonl_codigo\}/g, r.tonl).replace(/\{total\}/g, total)
    .replace(/\{fecexp\}/g, r.fecexp ? fechaHora(r.fecexp) : '-').replace(/\{ofp_descri\}/g, o.ofp_descri) }));
}

// ---------- the services: API['VERB name'] = (query, body, req) => JSON object ----------
const API = {};
const get = (n, f) => { API['GET ' + n] = f; }, post = (n, f) => { API['POST ' + n] = f; };

post('login', (q, b) => {
  const u = by(S.usuarios, 'refcedruc', String(b.refcedruc || '').trim());
  if (!u || !u.clave || u.clave !== b.clave) return { estado: 401, msg: 'Cédula o clave incorrecta' };
  return { estado: 200, token: tokenDe(u), msg: 'Bienvenido' };
});
post('verificar_facebook', (q, b) => {
  const id = String(((b.userinfo || {}).id) || ''), u = id && S.usuarios.find(x => x.redes.some(r => String(r.tipo) === String(q.tipo) && r.id === id));
  return u ? { estado: 200, token: tokenDe(u) } : { estado: 205, msg: 'La cuenta aún no está registrada' };
});
get('getPreguntasSeguridad', () => ({ estado: 200, paises: S.paises, preseg: S.preguntas_seguridad }));
function refFactedb(ced) {
  const u = by(S.usuarios, 'refcedruc', ced), p = persona(ced), cliente = vivas().some(r => r.asientos.some(a => a.asb_cedruc === ced));
  return { isValid: idValida(ced), existe: !!(u || (p && cliente)), activa: !!u, activaPsw: !!(u && u.clave), refcedruc: ced,
    refrazonsocial: p && (u || cliente) ? p.nombre : '', refemail: u ? u.refemail : '', refmovil: u ? u.refmovil : '' };
}
get('get_referenteUsuarioRegistro', q => ({ estado: 200, ref_factedb: refFactedb(String(q.cedula || '').trim()) }));
get('resclave', q => ({ estado: 200, ref_factedb: refFactedb(String(q.cedula || '').trim()) }));
get('getreferentebusqueda', q => {
  const p = persona(String(q.cedula || '').trim());
  return p ? { estado: 200, existe: true, treferente: { ref_cedula: p.cedula, ref_nombre: p.nombre, ref_movil: p.movil, ref_email: p.email } } : { estado: 200, existe: false };
});
function nuevoUsuario(ref, clave, pais, extranjero) {
  const ced = String(ref.clp_cedruc || '').trim();
  if (!ced || !idValida(ced, extranjero || pais !== 593)) return 'La identificación no es válida';
  if (!/^[^@\s]+@[^@\s]+$/.test(ref.clp_email || '')) return 'El correo electrónico no es válido';
  const u = { user_codigo: Math.max(...S.usuarios.map(x => x.user_codigo)) + 1, refcedruc: ced, clave: clave || '', pai_codigo: pais, cta_type: 1, saldo: 0, puntos: 0, redes: [],
    refrazonsocial: `${ref.clp_apelli || ''} ${ref.clp_nombre || ''}`.trim().toUpperCase(), refemail: ref.clp_email, refmovil: ref.clp_movil || '', direccion: ref.clp_direcc || '' };
  S.usuarios.push(u);
  return u;
}
post('registrarUsuario', (q, b) => {
  const ref = b.referente || {}, ced = String(ref.clp_cedruc || '').trim(), clave = String(b.clave || '');
  if (clave.length < 6) return { estado: 400, msg: 'La clave debe tener al menos 6 caracteres' };
  if (b.clave_verifica != null && b.clave_verifica !== clave) return { estado: 400, msg: 'Las claves no coinciden' };
  const u = by(S.usuarios, 'refcedruc', ced);
  if (u && u.clave) return { estado: 409, msg: 'La cuenta ya está registrada' };
  if (u) { u.clave = clave; return { estado: 200, msg: 'Clave registrada' }; }
  const n = nuevoUsuario(ref, clave, +b.pai_codigo || 593, !!b.extranjero);
  return typeof n === 'string' ? { estado: 400, msg: n } : { estado: 200, msg: 'Cuenta creada' };
});
post('registrarRedes', (q, b) => {
  const ref = b.referente || {}, id = String((((b.dataloginredes || {}).userinfo) || {}).id || ''), tipo = +b.tipo_redsocial || 2;
  if (!id) return { estado: 400, msg: 'Faltan los datos de la red social' };
  let u = by(S.usuarios, 'refcedruc', String(ref.clp_cedruc || '').trim());
  if (!u) { u = nuevoUsuario(ref, String(b.clave || ''), +b.pai_codigo || 593, !!ref.extranjero); if (typeof u === 'string') return { estado: 400, msg: u }; }
  if (!u.redes.some(r => r.tipo === tipo && r.id === id)) u.redes.push({ tipo, id });
  return { estado: 200, token: tokenDe(u) };
});
post('recuperarclave', (q, b) => {
  const ref = b.referente || {}, u = by(S.usuarios, 'refcedruc', String(ref.clp_cedruc || '').trim());
  if (!u || (ref.clp_email && String(ref.clp_email).toLowerCase() !== u.refemail.toLowerCase())) return { estado: 404, msg: 'Los datos no coinciden con una cuenta' };
  u.clave = crypto.randomBytes(6).toString('base64url').slice(0, 8);
  correo(u.refemail, 'Recuperación de clave', `Su clave temporal es: ${u.clave}`);
  return { estado: 200, msg: `Enviamos una clave temporal a ${enmascarar(u.refemail)}` };
});
get('datosclave', (q, b, req) => { const u = sesion(req); return { estado: 200, refcedruc: u.refcedruc, datc: datc(u) }; });
post('registrarToken', (q, b, req) => { const u = sesion(req); u.push = { token: b.token, app: b.app }; return { estado: 200 }; });

// places, companies, schedules and seats
get('getEmpresas', () => ({ status: 200, empresas: S.empresas.map(e => ({ temp_codigo: e.temp_codigo, emp_codigo: e.emp_codigo, emp_razons: e.emp_razons, emp_logo: e.emp_logo })) }));
get('get_logosEmpresas', () => ({ estado: 200, logos: S.empresas.map(e => ({ temp_codigo: e.temp_codigo, emp_logo: e.emp_logo })) }));
function rutasDe(temp) { const r = S.rutas.filter(x => x.temp_codigo === +temp); return r.length ? r : S.rutas; }
const lugJson = c => ({ lol_codigo: c, lol_nombre: lugar(c).lol_nombre });
const unicos = a => [...new Set(a)].sort((x, y) => lugar(x).lol_nombre.localeCompare(lugar(y).lol_nombre)).map(lugJson);
get('reslugares', q => { const r = rutasDe(q.temp_codigo); return { estado: 200, ubicaciones: unicos(r.map(x => x.origen)), ubicacionesDes: unicos(r.map(x => x.destino)) }; });
get('reslugaresDes', q => {
  const r = rutasDe(q.temp_codigo), c = +q.lol_codigo, desde = q.tipo !== 'destino';
  return { estado: 200, ubicaciones: unicos(r.filter(x => (desde ? x.origen : x.destino) === c).map(x => desde ? x.destino : x.origen)) };
});
get('verificarRetorno', q => {
  const ok = S.rutas.some(x => x.origen === +q.lol_destino && x.destino === +q.lol_origen);
  return { status: 200, existe: ok ? 1 : 0, msg: ok ? '' : `No hay rutas de regreso de ${(lugar(q.lol_destino) || {}).lol_nombre || '?'} a ${(lugar(q.lol_origen) || {}).lol_nombre || '?'}` };
});
const vendibles = (dn, f) => salidasDel(dn, s => now() < s.cierre && f(s));
get('getrutasEmpresas', q => {
  const dn = parseDia(q.fecha);
  if (dn == null || dn < hoy()) return { status: 300, msg: 'No se pueden seleccionar días anteriores' };
  const temps = new Set(vendibles(dn, s => s.ru.origen === +q.lol_origen && s.ru.destino === +q.lol_destino).map(s => s.emp.temp_codigo));
  return { status: 200, empresas: S.empresas.filter(e => temps.has(e.temp_codigo))
    .map(e => ({ temp_codigo: e.temp_codigo, emp_codigo: e.emp_codigo, emp_razons: e.emp_razons, emp_logo: e.emp_logo, temp_tiempo: e.temp_tiempo })) };
});
get('getrutas', q => {
  const dn = parseDia(q.fecha);
  if (dn == null) return { estado: 400, msg: 'Fecha inválida', rutas: [] };
  return { estado: 200, rutas: vendibles(dn, s => s.ru.origen === +q.lol_origen && s.ru.destino === +q.lol_destino && s.emp.temp_codigo === +q.temp_codigo).map(horarioJson) };
});
get('get_ruta_paso', q => {
  const ru = by(S.rutas, 'ru_codigo', q.ru_codigo);
  return ru ? { estado: 200, lugares_paso: ru.paradas.map(([c, m]) => ({ lug_descri: lugar(c).lol_nombre, ru_timest: hhmm(m) })) } : { estado: 404, msg: 'Ruta no existe' };
});
function salidaPedida(q) {
  const s = salida(q.trb_codigo);
  return s && s.ru.origen === +q.lug_codorigen && s.ru.destino === +q.lug_coddestino && s.emp.temp_codigo === +q.temp_codigo ? s : null;
}
get('getAsientosOcupados', q => {
  const s = salidaPedida(q);
  if (!s) return { estado: 404, msg: 'El horario no existe' };
  const tasa = lugar(s.ru.origen).tasa;
  return { estado: 200, isSalidaReg: now() >= s.t, isOutTime: now() < s.cierre, nasientos_ocupados: ocupados(s.trb).size + s.bus.bloqueados.length,
    valor_tasa: tasa, istasas: tasa > 0 ? 1 : 0, promocion: promoAuto(s) };
});
get('getAsientos', q => {
  const s = salidaPedida(q);
  if (!s) return { estado: 404, msg: 'El horario no existe', matrizAsientos: [] };
  const occ = ocupados(s.trb);
  return { estado: 200, matrizAsientos: filas(s.bus).map(f => f.map(n => n ? { asb_numasiento: n, asi_disp: !occ.has(n), selec: false, locked: s.bus.bloqueados.includes(n) ? 1 : 0 }
    : { asb_numasiento: 0, asi_disp: false, selec: false, locked: 0 })) };
});

// buying
const ofpPublica = o => ({ ofp_codigo: o.ofp_codigo, ofp_descri: o.ofp_descri, ofp_activo: o.ofp_activo, ofp_msginact: o.ofp_msginact, ofp_notas: o.ofp_notas,
  ofp_comision: o.ofp_comision, ofp_factorptos: o.ofp_factorptos, tonl_debito: o.tonl_debito });
get('getFormasPagos', () => ({ estado: 200, formas_pago: S.formas_pago.map(ofpPublica), valservicio: S.valservicio, valservicio_emp: S.valservicio_emp }));
get('getInfoPagos', (q, b, req) => {
  if (+q.tonl_codigo > 0) {
    const r = propia(sesion(req), q.tonl_codigo);
    return r ? { estado: 200, texto_json: textosReserva(r, S.textos.reserva.concat(ofpDe(r.ofp).info)) } : { estado: 404, msg: 'La reserva no existe' };
  }
  const o = ofpDe(q.ofp_codigo);
  return o ? { estado: 200, texto_json: o.info } : { estado: 404, msg: 'Forma de pago no existe' };
});
get('getInfoPagos2', (q, b, req) => {
  const r = propia(sesion(req), q.tonl_codigo), o = ofpDe(+q.ofp_codigo || (r && r.ofp));
  if (!r || !o) return { estado: 404, msg: 'La reserva no existe' };
  const json_params = {};
  String(q.campos || '').split(',').map(c => c.trim()).filter(c => o[c] !== undefined).forEach(c => { json_params[c] = o[c]; });
  return { estado: 200, json_params, ofp_timexp: o.ofp_timexp, horario: CFG.horario_atencion, contrapartida: o.contrapartida ? 7000000 + r.tonl : 0 };
});
get('get_referenteUsuario', (q, b, req) => {
  const u = sesion(req), ced = String(q.refcedruc || u.refcedruc), p = persona(ced) || {};
  return { estado: p.cedula ? 200 : 404, ref_factedb: { refrazonsocial: p.nombre || '', refcedruc: ced, refmovil: p.movil || '', refemail: p.email || '' },
    validador: { clp_tipoid: tipoId(ced), isValid: idValida(ced) } };
});
get('getreferentePasajero', (q, b, req) => {
  sesion(req);
  const p = persona(String(q.clp_cedruc || '').trim());
  return { estado: 200, existe: !!p, treferente: p ? { ref_cedula: p.cedula, ref_nombre: p.nombre } : { ref_cedula: q.clp_cedruc || '', ref_nombre: '' } };
});
get('getreferentePasajeroEmpresa', (q, b, req) => {
  sesion(req);
  const ced = String(q.clp_cedruc || '').trim(), ext = q.extranjero === 'true';
  const viajo = vivas().some(r => r.temp === +q.temp_codigo && r.asientos.some(a => a.asb_cedruc === ced)), p = viajo && persona(ced);
  const n = partirNombre(p ? p.nombre : '');
  return { status: 200, isValid: idValida(ced, ext), existe: p ? 1 : 0, referente: { clp_tipoid: tipoId(ced, ext), clp_cedruc: ced, clp_apelli: n.ape, clp_nombre: n.nom } };
});
get('getFormVentaArticulo', q => {
  const e = by(S.empresas, 'temp_codigo', q.temp_codigo);
  return e ? { estado: 200, datos_articulo: e.venta.datos_articulo, tra_codigo: e.venta.tra_codigo, sec_codigo: e.venta.sec_codigo } : { estado: 404, msg: 'Cooperativa no existe' };
});
get('getFormVentaComision', (q, b, req) => {
  const u = sesion(req);
  return { estado: 200, ecf_codigo: CFG.ecf_codigo, form_comision: Object.assign({ num_user: u.user_codigo }, S.venta_comision) };
});
get('getCupon', (q, b, req) => {
  const u = sesion(req), s = salida(q.trb_codigo), c = S.cupones.find(x => x.codigo.toUpperCase() === String(q.cupon || '').trim().toUpperCase());
  if (!s || s.emp.temp_codigo !== +q.temp_codigo) return { estado: 404, msg: 'El horario no existe' };
  return c ? { estado: 200, promocion: promoCupon(c, s, u, q.viaje) } : { estado: 404, msg: 'El cupón no existe' };
});
post('getCrearReserva', (q, b, req) => {
  const u = sesion(req), f = b.factura || {}, ofp = ofpDe(f.FormaPago), ida = b.tipo === 2 && b.boletoida ? b.boletoida : b;
  const legs = b.tipo === 2 ? [ida, b.boletoretorno || {}] : [b];
  if (!ofp || ofp.ofp_activo !== 0) throw fail(1007, ofp ? ofp.ofp_msginact || 'Forma de pago no disponible' : 'Elija una forma de pago');
  if (f.term_cond !== true) throw fail(1003, 'Debe aceptar los términos y condiciones');
  const usados = { asientos: new Set(), cupones: {} }, t = legs.map((l, i) => tramo(l, u, ofp, i, legs.length, usados));
  const total = r2(t.reduce((x, y) => x + y.calc.total, 0));
  if (ofp.usa_saldo && u.saldo < total) throw fail(1005, `Saldo insuficiente: dispone de $${u.saldo.toFixed(2)} y el total es $${total.toFixed(2)}`);
  const fac = facturaDe(u); // the billing data sent by the app, where given, over the account's
  Object.keys(fac).forEach(k => { if (f[k] != null && String(f[k]).trim()) fac[k] = String(f[k]).trim(); });
  const fecexp = Math.min(now() + ofp.minutos_pago * MIN, ...t.map(x => x.s.cierre));
  const ords = t.map((x, i) => crearOrden(u, x.s, x.asientos, ofp, x.calc, 'T', fac, { ida: i === 0, fecexp: ofp.usa_saldo ? null : fecexp,
    tcu: x.promo && x.promo.tcu_codigo, tpr: x.promo && x.promo.tpr_codigo }));
  if (ords[1]) { ords[0].par = ords[1].tonl; ords[1].par = ords[0].tonl; }
  if (ofp.usa_saldo) {
    u.saldo = r2(u.saldo - total); ords.forEach(r => pagar(u, r));
    return { estado: 200, tonl_debito: -1, esreserva: false, showhelp: false, saldo_disp: true,
      reserva: { tonl_codigo: ords[0].tonl, trn_docpen: 'F', msg: `Compra realizada con su saldo. Saldo disponible: $${u.saldo.toFixed(2)}` } };
  }
  return { estado: 200, tonl_debito: ofp.tonl_debito, esreserva: true, showhelp: ofp.showhelp, saldo_disp: false,
    reserva: { tonl_codigo: ords[0].tonl, trn_docpen: 'T', msg: `Reserva ${ords[0].tonl} creada: pague $${total.toFixed(2)} hasta ${fechaHora(fecexp)}` } };
});
post('getCambiarBoleto', (q, b, req) => {
  const u = sesion(req), org = propia(u, b.tonl_codorg);
  if (!org || org.estado !== 'F') throw fail(1006, 'Solo se puede cambiar un boleto pagado');
  if (now() >= salida(org.trb).cierre) throw fail(1008, 'El boleto ya no se puede cambiar: la venta de su salida está cerrada');
  const leg = b.tipo === 2 && b.boletoida ? b.boletoida : b, x = tramo(Object.assign({}, leg, { promocion: null }), u, ofpDe(org.ofp), 0, 1, { asientos: new Set(), cupones: {} }, org);
  if (x.asientos.length !== org.cant) throw fail(1006, `Elija ${org.cant} asiento(s), los mismos que el boleto original`);
  if (x.calc.boletos > org.boletos) throw fail(1006, `El nuevo pasaje ($${x.calc.boletos.toFixed(2)}) supera el valor del boleto original ($${org.boletos.toFixed(2)})`);
  const calc = { cant: org.cant, precio: x.calc.precio, boletos: org.boletos, tasa: x.calc.tasa, tasas: org.tasas, dcto: org.dcto, comision: org.comision, total: org.total, puntos: 0 };
  const n = crearOrden(u, x.s, x.asientos, ofpDe(org.ofp), calc, 'F', org.factura, { ida: org.ida, par: org.par, pagada: now(), cambio_de: org.tonl });
  if (par(org)) par(org).par = n.tonl;
  org.estado = 'C'; org.par = null;
  return { estado: 200, tonl_codigo: n.tonl, msg: `Boleto ${org.tonl} cambiado por el boleto ${n.tonl}` };
});
post('venderBoleto', (q, b, req) => {
  const u = sesion(req), fb = b.form_boleto || {}, r = propia(u, ((fb.bolida || {}).tonl_codigo));
  if (+q.ecf_codigo !== CFG.ecf_codigo) return { estado: 400, msg: 'Formulario de venta no válido', comprado: false };
  if (!r || r.estado !== 'T') return { estado: 404, msg: 'La reserva no existe, ya fue pagada o caducó', comprado: false };
  const g = grupo(r), total = r2(g.reduce((t, x) => t + x.total, 0));
  if (u.saldo < total) throw fail(1005, `Saldo insuficiente: dispone de $${u.saldo.toFixed(2)} y la reserva suma $${total.toFixed(2)}`);
  u.saldo = r2(u.saldo - total); g.forEach(x => pagar(u, x));
  return { estado: 200, comprado: true, msg: `Boleto pagado con su saldo. Saldo disponible: $${u.saldo.toFixed(2)}` };
});

// the user's tickets and reservations
get('get_reservas', (q, b, req) => { const u = sesion(req); return { estado: 200, nboletos: vivas().filter(r => r.user === u.user_codigo && r.ida && r.estado === 'T').length }; });
get('get_boletos_compra_pendie', (q, b, req) => {
  const u = sesion(req), lst = () => ({ bolsimples: [], boldobles: [] }), compra = lst(), resvs = lst();
  for (const r of vivas().filter(x => x.user === u.user_codigo && x.ida).sort((x, y) => x.trb % 1e5 - y.trb % 1e5)) {
    const p = par(r), it = Object.assign(itemBoleto(r, ''), p ? itemBoleto(p, '_ret') : {});
    (r.estado === 'F' ? compra : resvs)[p ? 'boldobles' : 'bolsimples'].push(it);
  }
  return { estado: 200, saldo_disponible: u.saldo, puntos_disponible: u.puntos, lst_compra: compra, lst_resvs: resvs };
});
get('get_buscaresv', (q, b, req) => {
  const u = sesion(req), r0 = propia(u, q.tonl_codigo);
  if (!r0 || !['T', 'F'].includes(r0.estado)) return { estado: 200, tipo: 1, fecha_hora_actual: fechaHora(now(), true), datos_reserva: false };
  const r = r0.ida || !par(r0) ? r0 : par(r0), p = par(r);
  const d = { valor_total: r2(r.total + (p ? p.total : 0)), refemail: u.refemail, refmovil: u.refmovil, bolida: bol(r) };
  if (p) d.bolretorno = bol(p);
  return { estado: 200, tipo: p ? 2 : 1, fecha_hora_actual: fechaHora(now(), true), datos_reserva: d };
});
get('get_getDatosResv', (q, b, req) => {
  const u = sesion(req), r = propia(u, q.trn_codigo, 'trn'), p = +q.tipo === 2 ? propia(u, q.trn_codigo_ret, 'trn') : null;
  if (!r || (+q.tipo === 2 && !p)) return { estado: 404, msg: 'El documento no existe' };
  return p ? { estado: 200, datos: datosDoc(r), datos_retorno: datosDoc(p) } : { estado: 200, datos: datosDoc(r) };
});
get('getOrigenDestino', (q, b, req) => {
  const r = propia(sesion(req), q.trn_codigo, 'trn');
  if (!r) return { estado: 404, msg: 'El boleto no existe' };
  const s = salida(r.trb);
  return { estado: 200, lol_origen: s.ru.origen, lol_destino: s.ru.destino };
});
post('getErrarBoleto', (q, b, req) => {
  const r = propia(sesion(req), q.tonl_codigo);
  if (!r || r.estado !== 'T') return { estado: 404, msg: r && r.estado === 'F' ? 'Un boleto pagado no se puede anular' : 'La reserva no existe o ya caducó' };
  grupo(r).forEach(x => { x.estado = 'A'; x.anulada = now(); });
  return { estado: 200, msg: `Reserva ${r.tonl} anulada, los asientos quedaron libres` };
});
post('getEnviarCorreo', (q, b, req) => {
  const u = sesion(req), r = propia(u, q.tonl_codigo);
  if (!r || r.estado !== 'F') return { estado: 404, msg: 'Solo se envían boletos pagados' };
  correo(u.refemail, `Su boleto ${r.tonl}`, lineasBoleto(r).join('\n'), `Boleto_${r.tonl}.pdf`);
  return { estado: 200, msg: `Boleto enviado a ${enmascarar(u.refemail)}` };
});
get('consultar_tasa', (q, b, req) => {
  const r = propia(sesion(req), q.tonl_codigo);
  if (!r || r.estado !== 'F') return { estado: 404, msg: 'Solo los boletos pagados tienen tasa' };
  const tbo_asientos = r.tasa > 0 ? r.asientos.map(a => ({ asb_pasajero: a.asb_pasajero, asb_numasiento: String(a.asb_numasiento),
    codigo_tasa: 'TT' + hmac(CFG.clave_servidor, `tasa:${r.tonl}:${a.asb_numasiento}`).toString('hex').slice(0, 10).toUpperCase() })) : [];
  return { estado: 200, datos_asientos: { tbo_asientos } };
});

// parcels
get('get_empresas_encomiendas', () => ({ estado: 200, empresas: S.empresas.filter(e => e.encomiendas)
  .map(e => ({ emp_codigo: e.emp_codigo, emp_razons: e.emp_razons, emp_logo: e.emp_logo === 'blanco.jpg' ? '' : path.basename(e.emp_logo) })) }));
function encomiendaJson(e) {
  // Not found is estado 200 with empty lists: the only not-found answer the QR lookup handles.
  if (!e) return { estado: 200, msg: 'No se encontró la guía', historial: [], articulos: [] };
  const enc = { emp_razons: by(S.empresas, 'emp_codigo', e.emp_codigo).emp_razons, est_nombre: e.historial[e.historial.length - 1].est_nombre };
  ['comprobante', 'fecha', 'fecha_env', 'bus_numero', 'rem_nombres', 'dest_nombres', 'origen', 'destino', 'trn_observ'].forEach(k => { enc[k] = e[k]; });
  return { estado: 200, encomienda: enc, articulos: e.articulos, historial: e.historial };
}
get('get_datos_encomienda', q => encomiendaJson(S.encomiendas.find(e => e.emp_codigo === +q.emp_codigo && e.comprobante.replace(/\D/g, '') === String(q.numero || '').replace(/\D/g, ''))));
post('get_datos_encomienda_codigo', (q, b) => encomiendaJson(S.encomiendas.find(e => e.emp_codigo === +b.emp_codigo && e.trn_codigo === +b.trn_codigo)));

// card payments (RestPagos)
get('pagos/getDireccion', (q, b, req) => {
  const u = sesion(req), t = by(S.tarjetas, 'tcard_codigo', q.tcard_codigo);
  if (String(q.refcedruc) !== u.refcedruc) return { estado: 403, msg: 'La identificación no corresponde a la sesión' };
  return t ? { estado: 200, data: { direccion: u.direccion, tcard_codigo: t.tcard_codigo, descripcion: t.descripcion } } : { estado: 404, msg: 'Tipo de tarjeta no existe' };
});

// ---------- files: PNG placeholders and PDFs ----------
function png(nombre) {
  const c = crypto.createHash('md5').update(nombre).digest(), w = 48, fila = Buffer.alloc(1 + w * 3);
  for (let i = 0; i < w; i++) fila.set([c[0], c[1], c[2]], 1 + i * 3);
  const chunk = (t, d) => {
    const td = Buffer.concat([Buffer.from(t), d]), n = Buffer.alloc(4), k = Buffer.alloc(4);
    n.writeUInt32BE(d.length); k.writeUInt32BE(zlib.crc32(td));
    return Buffer.concat([n, td, k]);
  };
  const ihdr = Buffer.alloc(13); ihdr.writeUInt32BE(w, 0); ihdr.writeUInt32BE(w, 4); ihdr[8] = 8; ihdr[9] = 2;
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr), chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(w).fill(fila)))), chunk('IEND', Buffer.alloc(0))]);
}
function pdf(lineas) {
  const esc = s => String(s).replace(/[\\()]/g, '\\$&');
  const txt = 'BT /F1 12 Tf 50 800 Td 18 TL ' + lineas.map(l => `(${esc(l)}) '`).join(' ') + ' ET';
  const objs = ['<< /Type /Catalog /Pages 2 0 R >>', '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
    '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>',
    '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>',
    `<< /Length ${Buffer.byteLength(txt, 'latin1')} >>\nstream\n${txt}\nendstream`];
  let out = '%PDF-1.4\n'; const offs = [];
  objs.forEach((o, i) => { offs.push(Buffer.byteLength(out, 'latin1')); out += `${i + 1} 0 obj\n${o}\nendobj\n`; });
  const x = Buffer.byteLength(out, 'latin1');
  out += `xref\n0 ${objs.length + 1}\n0000000000 65535 f \n` + offs.map(o => String(o).padStart(10, '0') + ' 00000 n \n').join('')
    + `trailer\n<< /Size ${objs.length + 1} /Root 1 0 R >>\nstartxref\n${x}\n%%EOF\n`;
  return Buffer.from(out, 'latin1');
}
function lineasBoleto(r) {
  const s = salida(r.trb), d = datosDoc(r);
  return [s.emp.emp_razons, `BOLETO ${r.tonl}   DOCUMENTO ${r.trn}`, '', `${d.origen} -> ${d.destino}   VIA ${d.ru_via}`, `SALIDA: ${d.dtb_fecha} ${d.dtb_hora}   BUS ${d.bus_numero}   ${d.trp_desc}`,
    `ANDEN: ${d.direcc_origen}`, '', 'PASAJEROS:', ...r.asientos.map(a => `  ASIENTO ${a.asb_numasiento}  ${a.asb_cedruc}  ${a.asb_pasajero}`), '',
    `PASAJES $${r.boletos.toFixed(2)}  SERVICIO $${r.comision.toFixed(2)}  TASAS $${r.tasas.toFixed(2)}  DESCUENTO $${r.dcto.toFixed(2)}`, `TOTAL $${r.total.toFixed(2)}`,
    `CLIENTE: ${d.clp_apenom} (${d.clp_cedruc})`];
}
const pagina = (titulo, cuerpo) => '<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
  + `<title>${titulo}</title></head><body><h2>${titulo}</h2>${cuerpo}</body></html>`;

// The card gateway stand-in: the page answers unpaid (and notifies "fallo") unless test code set it to paid.
function pasarela(q) {
  let u; try { u = usuario(q.token); } catch (e) { return [403, pagina('Acceso no autorizado', '<p>El enlace de pago no es válido.</p>')]; }
  const r = propia(u, q.tonl_codigo);
  if (!r || r.estado !== 'T' || ofpDe(r.ofp).tonl_debito !== 0) return [404, pagina('Reserva no disponible', '<p>La reserva no existe, ya fue pagada o caducó.</p>')];
  const g = grupo(r), total = r2(g.reduce((t, x) => t + x.total, 0)).toFixed(2);
  if (S.pasarela.pagado) {
    g.forEach(x => pagar(u, x)); aviso({ user_codigo: u.user_codigo, accion: 'cerrar', tonl_codigo: r.tonl });
    return [200, pagina('Pago aprobado', `<p>Reserva ${r.tonl}: se cobró $${total}.</p>`)];
  }
  aviso({ user_codigo: u.user_codigo, accion: 'fallo', tonl_codigo: r.tonl });
  return [200, pagina('Pago rechazado', `<p>Reserva ${r.tonl}: el cobro de $${total} no fue autorizado.</p>`)];
}

// ---------- HTTP ----------
function enviar(res, status, cuerpo, tipo) {
  const buf = Buffer.isBuffer(cuerpo) ? cuerpo : Buffer.from(typeof cuerpo === 'string' ? cuerpo : JSON.stringify(cuerpo));
  res.writeHead(status, { 'Content-Type': tipo || 'application/json; charset=utf-8', 'Content-Length': buf.length });
  res.end(buf);
}
function admin(p, method, b) {
  if (p === '/__stub/pasarela' && method === 'POST') { S.pasarela.pagado = b.pagado === true; return S.pasarela; }
  if (p === '/__stub/correos') return S.correos;
  if (p === '/__stub/reset' && method === 'POST') { reset(); return { ok: true }; }
  if (p === '/__stub/corte' && method === 'POST') { S.corte = true; return { corte: true }; }
  return null;
}
function atender(req, res, raw) {
  const url = new URL(req.url, 'https://stub'), p = url.pathname, q = Object.fromEntries(url.searchParams);
  let b = {};
  if (raw.length) try { b = JSON.parse(raw); } catch (e) { return enviar(res, 400, { status_code: 400, app_code: 1001, msg: 'JSON inválido' }); }
  expirar();
  if (p.startsWith('/api/')) {
    const f = API[req.method + ' ' + p.slice(5)];
    return f ? enviar(res, 200, f(q, b || {}, req)) : enviar(res, 404, { estado: 404, msg: 'Servicio no existe' });
  }
  if (p.startsWith('/__stub/')) { const a = admin(p, req.method, b || {}); return a ? enviar(res, 200, a) : enviar(res, 404, { msg: 'no existe' }); }
  let m;
  if ((m = /^\/v2\/pasajes\/boleto\/(\d+)$/.exec(p))) {
    const r = by(S.ordenes, 'tonl', m[1]);
    if (r && r.estado === 'F' && S.corte) { S.corte = false; const buf = pdf(lineasBoleto(r)); res.writeHead(200, { 'Content-Type': 'application/pdf', 'Content-Length': buf.length }); return res.write(buf.subarray(0, buf.length >> 1), () => res.destroy()); }
    return r && r.estado === 'F' ? enviar(res, 200, pdf(lineasBoleto(r)), 'application/pdf') : enviar(res, 404, pagina('No existe', '<p>Boleto no disponible.</p>'), 'text/html; charset=utf-8');
  }
  if (p === '/v2/pasajes' && q.submit === 'ingresoFactele') { const [st, html] = pasarela(q); return enviar(res, st, html, 'text/html; charset=utf-8'); }
  if (/\.(png|jpe?g|svg|gif)$/i.test(p)) return enviar(res, 200, png(path.basename(p)), 'image/png');
  enviar(res, 404, { estado: 404, msg: 'No existe' });
}
function manejar(req, res) {
  const partes = [];
  req.on('data', d => partes.push(d));
  req.on('end', () => {
    try { atender(req, res, Buffer.concat(partes).toString('utf8')); } catch (e) {
      if (e instanceof Fail) enviar(res, e.status, e.body);
      else { console.error(e); enviar(res, 500, { estado: 500, msg: 'Error interno: ' + e.message }); }
    }
    if (process.env.STUB_LOG) console.log(`${req.method} ${req.headers.host}${req.url} -> ${res.statusCode}`);
  });
}

// ---------- state ----------
function reset() {
  S = JSON.parse(JSON.stringify(SEED));
  Object.assign(S, { ordenes: [], seq: { tonl: 1000, trn: 50000 }, correos: [], pasarela: { pagado: false }, avisos: [] });
  for (const sr of SEED.reservas) {
    const u = by(S.usuarios, 'user_codigo', sr.user), ofp = ofpDe(sr.ofp);
    const ords = sr.tramos.map((t, i) => {
      let s = null; for (let k = 0; k < 7 && !s; k++) s = salida(t.hor * 1e5 + parseDia(t.fecha) + k); // next day the schedule runs
      const asientos = t.asientos.map(([n, ced, nom]) => ({ asb_numasiento: n, asb_cedruc: ced, asb_pasajero: nom }));
      return crearOrden(u, s, asientos, ofp, calcular(s, asientos.length, ofp, null), sr.estado, facturaDe(u),
        { ida: i === 0, fecexp: sr.estado === 'T' ? now() + ofp.minutos_pago * MIN : null, creada: Math.min(now(), s.t - DAY) });
    });
    if (ords[1]) { ords[0].par = ords[1].tonl; ords[1].par = ords[0].tonl; }
  }
}
reset();

const server = https.createServer({ key: fs.readFileSync(path.join(__dirname, '../certs/server.key')), cert: fs.readFileSync(path.join(__dirname, '../certs/server.crt')) }, manejar);
const io = require('socket.io')(server, { path: '/node/socket.io', serveClient: false });
// A payment notice goes once to every connected socket; one that no socket received is handed
// once to the next socket that connects within a minute.
function aviso(data) { if (io.engine.clientsCount) io.emit('notif-psjonl', data); else S.avisos.push({ t: Date.now(), data }); }
io.on('connection', so => {
  S.avisos.splice(0).filter(a => Date.now() - a.t < 60e3).forEach(a => so.emit('notif-psjonl', a.data));
  so.on('notif-psjonl', (...args) => so.broadcast.emit('notif-psjonl', ...args.filter(a => typeof a !== 'function')));
});
const PORT = +process.env.STUB_PORT || 443;
server.listen(PORT, '127.0.0.1', () => console.log(`stub server listening on https://127.0.0.1:${PORT}`));
